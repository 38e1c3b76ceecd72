// Stand-in for EmoticonsEditText of the jiguang IMUI chat input (cn.jiguang.imui:chatinput, not
// served by any registry). Emoticons in this stand-in are Unicode emoji, which the platform draws
// itself, so this is a plain EditText.
package cn.jiguang.imui.chatinput.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmoticonsEditText extends EditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
