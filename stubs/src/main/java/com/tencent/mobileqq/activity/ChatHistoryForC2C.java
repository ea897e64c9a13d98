// Stand-in for the host messenger app's chat history screen of a one-to-one chat.
package com.tencent.mobileqq.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.data.MessageRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The message history of the chat with one friend ("uin" extra; "uintype" tells where the chat was
 * opened from). The rows are bound to their messages (the row view's tag is its message); the
 * user may delete a message ({@link #removeMessage(MessageRecord)}) and play a voice or emoticon
 * sound ({@link #pttHistoryInfo}).
 */
public class ChatHistoryForC2C extends BaseActivity {
    private static final String TAG = "ChatHistoryForC2C";

    /** Plays the sounds of this history; made on first use. */
    public PlayingPttHistoryInfo pttHistoryInfo;
    final List<MessageRecord> messages = new ArrayList<MessageRecord>();
    private ChatHistoryAdapter adapter;
    private int chatSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatSource = getIntent().getIntExtra("uintype", 0);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("No messages");
        list.setEmptyView(empty);
        adapter = new ChatHistoryAdapter(this);
        list.setAdapter(adapter);
        setContentView(list);
        ((ViewGroup) list.getParent()).addView(empty);
    }

    @Override
    protected void onDestroy() {
        if (pttHistoryInfo != null) {
            pttHistoryInfo.stop();
        }
        super.onDestroy();
    }

    /** Deletes a message from the history. */
    public void removeMessage(MessageRecord message) {
        if (message != null && messages.remove(message) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** What the row holding {@code view} is bound with (its message), or null. */
    public static Object getMessageHolder(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getTag() != null) {
                return v.getTag();
            }
        }
        return null;
    }

    /** Where the chat was opened from ("uintype" extra). */
    public static int getChatSource(ChatHistoryForC2C chat) {
        return chat.chatSource;
    }

    /** Rows of the history, one per message. */
    public static class ChatHistoryAdapter extends BaseAdapter {
        /** The history screen. */
        public final ChatHistoryForC2C chat;

        public ChatHistoryAdapter(ChatHistoryForC2C chat) {
            this.chat = chat;
        }

        @Override
        public int getCount() {
            return chat.messages.size();
        }

        @Override
        public Object getItem(int position) {
            return chat.messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(chat);
            MessageRecord message = chat.messages.get(position);
            row.setText(TextUtils.isEmpty(message.action) ? "message type " + message.msgtype : message.action);
            row.setTag(message);
            return row;
        }
    }

    /** Plays one sound of the history at a time; playing the sound that plays stops it. */
    public static class PlayingPttHistoryInfo {
        private final ChatHistoryForC2C chat;
        private MediaPlayer player;
        private String playingPath;

        public PlayingPttHistoryInfo(ChatHistoryForC2C chat) {
            this.chat = chat;
        }

        /**
         * Plays the sound file at {@code path} for the row {@code parent}.
         *
         * @param type what sound it is (1: an emoticon's sound)
         * @param tag  the tag of the clicked view
         */
        public void play(int type, View parent, Object tag, String path) {
            boolean same = path != null && path.equals(playingPath);
            stop();
            if (same || TextUtils.isEmpty(path)) {
                return;
            }
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(path);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer p) {
                        stop();
                    }
                });
                mp.prepare();
                mp.start();
                player = mp;
                playingPath = path;
            } catch (Exception e) {
                Log.w(TAG, "cannot play sound " + path + " (type " + type + ")", e);
                mp.release();
            }
        }

        void stop() {
            if (player != null) {
                player.release();
                player = null;
            }
            playingPath = null;
        }
    }
}
