/*
 * Wraps a Message with per-item display state such as playback, speech conversion, download
 * progress and focus. Equality and hash code delegate to Conversation.messageEquals and
 * messageHashCode on the wrapped message, so two wrappers match exactly when those helpers match
 * their messages.
 */
package com.ixderia.module_im.model;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;
import com.ixderia.module_im.client.message.Message;
import com.ixderia.module_im.client.model.Conversation;

public class UiMessage extends BaseReqModel {
	public Message message;
	public boolean isSilent;
	public boolean isIdentitying;
	public String identifyStatus;
	public String speechContent;
	public boolean isConvert;
	public boolean isPlaying;
	public boolean isVisible;

	public String converStatus;
	public int convertCount;

	public boolean isDownloading;
	public boolean isFocus;
	public int progress;

	public UiMessage(Message msg) {
		// isVisible is copied only when msg is non-null and has a non-empty sender; otherwise it
		// stays false.
		if (msg != null && !TextUtils.isEmpty(msg.sender)) {
			isVisible = msg.visible;
		}
		message = msg;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass comparison means a subclass instance never equals a UiMessage.
		if (o == null || getClass() != o.getClass()) return false;

		UiMessage uiMessage = (UiMessage) o;

		return Conversation.messageEquals(message, uiMessage.message);
	}

	@Override
	public int hashCode() {
		return Conversation.messageHashCode(message);
	}
}
