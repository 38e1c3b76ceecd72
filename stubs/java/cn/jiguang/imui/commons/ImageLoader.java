// Stand-in for ImageLoader of the jiguang IMUI message list (cn.jiguang.imui:messagelist, not
// served by any registry): the app's image loading, which MsgListAdapter calls for its views.
package cn.jiguang.imui.commons;

import android.widget.ImageView;

public interface ImageLoader {

    /** Loads a sender's avatar (IMessage.getAvatar) into the avatar view. */
    void loadAvatarImage(ImageView avatarImageView, String string);

    /** Loads an IMAGE message's picture (IMessage.getMediaFilePath). */
    void loadImage(ImageView imageView, String string);

    /** Loads a VIDEO message's cover from the video (IMessage.getMediaFilePath). */
    void loadVideo(ImageView imageCover, String uri);
}
