/*
 * Picks the row layout code for each group chat item from its sender and message pattern, reading
 * the items stored by the imui list adapter. The current user comes from the global
 * Constant.userVO, so codes depend on it being set before binding.
 */
package com.zenredex.shulianyixia.adapter;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.entities.MyGroupMessage;

public class ChatGroupAdapter extends MsgListAdapter<MyGroupMessage> {

    public ChatGroupAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        super(senderId, holdersConfig, imageLoader);
    }

    @Override
    public int getItemViewType(int position) {
        // mItems holds wrappers, and only those whose item is an IMessage are classified. Anything
        // else falls through to the final default.
        Wrapper wrapper = mItems.get(position);
        if (wrapper.item instanceof IMessage) {
            IMessage message = (IMessage) wrapper.item;
            if (Constant.userVO != null) {
                if (message != null) {
                    // Own messages map text, image, voice and video to 1, 2, 6 and 8, while other
                    // people's messages map them to 0, 3, 7 and 9.
                    if (message.getSendId() == Constant.userVO.getAccountId()) {
                        if (message.getMessagePattern().equals(TEXT)) {
                            // Text messages of type 3, 4, 5 or 9 get code 10 whether sent or
                            // received, so they share one layout.
                            if (message.getMessageType() == 3 || message.getMessageType() == 4 || message.getMessageType() == 5 || message.getMessageType() == 9) {
                                return 10;
                            }
                            return 1;
                        } else if (message.getMessagePattern().equals(IMAGE)) {
                            return 2;
                        } else if (message.getMessagePattern().equals(VOICE)) {
                            return 6;
                        } else if (message.getMessagePattern().equals(VIDEO)) {
                            return 8;
                        }
                    } else {
                        if (message.getMessagePattern().equals(TEXT)) {
                            if (message.getMessageType() == 3 || message.getMessageType() == 4 || message.getMessageType() == 5 || message.getMessageType() == 9) {
                                return 10;
                            }
                            return 0;
                        } else if (message.getMessagePattern().equals(IMAGE)) {
                            return 3;
                        } else if (message.getMessagePattern().equals(VOICE)) {
                            return 7;
                        } else if (message.getMessagePattern().equals(VIDEO)) {
                            return 9;
                        }
                    }
                }
            }
        }

        // Reached for non-message items, a null current user or message, or a pattern other than
        // the four checked. All of these render with code 1, the own-text code.
        return 1;
    }
}
