/*
 * Shows one conversation. The intent extras id, name and text, set by ImCsSdk's page opening, give
 * the peer, the header and a pre-filled draft. Sending goes through ImCsSdk.send, and the
 * transcript is rebuilt from ImCsSdk.messagesWith on every resume and after each send.
 */
package com.fenberix.imsdk.cs.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenberix.im.sdk.lib.mode.MessageInfo;
import com.fenberix.imsdk.cs.ImCsSdk;

import org.cocos2dx.lib.R;

/**
 * The conversation between the bound user and another one: the send page and the chat page.
 */
public class ImChatActivity extends BaseActivity implements View.OnClickListener {
	private String peerId;
	private TextView messagesView;
	private EditText textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_im_chat);
		peerId = getIntent().getStringExtra("id");
		((TextView) findViewById(R.id.chat_name)).setText(getIntent().getStringExtra("name"));
		messagesView = findViewById(R.id.chat_messages);
		textView = findViewById(R.id.chat_text);
		textView.setText(getIntent().getStringExtra("text"));
		findViewById(R.id.chat_send).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redrawing on resume picks up texts that arrived while the screen was in the background.
		showMessages();
	}

	@Override
	public void onClick(View v) {
		String text = textView.getText().toString();
		// An empty draft is ignored, and nothing is sent or cleared.
		if (text.length() == 0)
			return;
		ImCsSdk.getInstance().send(peerId, text);
		textView.setText("");
		showMessages();
	}

	private void showMessages() {
		StringBuilder sb = new StringBuilder();
		// Lines show the sender's name and text, in both directions, because messagesWith matches
		// the peer as sender or receiver.
		for (MessageInfo m : ImCsSdk.getInstance().messagesWith(peerId))
			sb.append(m.getSender_name()).append(": ").append(m.getText()).append('\n');
		messagesView.setText(sb);
	}
}
