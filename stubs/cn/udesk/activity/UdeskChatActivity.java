/* Stand-in for the Udesk customer-service SDK (not served on Maven here): the customer-service chat
 * screen opened by UDeskServiceImpl.startUDeskService(). Messages live in cn.udesk.UdeskChatStore. */
package cn.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.udesk.UdeskChatStore;

/**
 * Title bar, the message list (agent on the left, user on the right) and an input row. Showing
 * the screen marks every agent message as read.
 */
public class UdeskChatActivity extends Activity {
    private LinearLayout list;
    private ScrollView scroll;
    private EditText input;
    private final UdeskChatStore.Listener listener = count -> render();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UdeskChatStore.init(this);
        int pad = dp(10);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button back = new Button(this);
        back.setText("<");
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        bar.addView(title);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(pad, pad, pad, pad);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(this);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(pad, pad / 2, pad, pad / 2);
        input = new EditText(this);
        input.setHint("请输入您要咨询的问题");
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                input.setText("");
                UdeskChatStore.send(text);
            }
        });
        inputRow.addView(send);
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        UdeskChatStore.openConversation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UdeskChatStore.addListener(listener);
        render();
    }

    @Override
    protected void onPause() {
        UdeskChatStore.removeListener(listener);
        super.onPause();
    }

    private void render() {
        list.removeAllViews();
        for (UdeskChatStore.Message m : UdeskChatStore.messages()) {
            TextView tv = new TextView(this);
            tv.setText(m.text);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setPadding(dp(10), dp(6), dp(10), dp(6));
            tv.setBackgroundColor(m.fromAgent ? 0xFFEFEFEF : 0xFFC8E6FF);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = m.fromAgent ? Gravity.START : Gravity.END;
            lp.topMargin = dp(6);
            list.addView(tv, lp);
        }
        UdeskChatStore.markAllRead();
        scroll.post(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN));
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
