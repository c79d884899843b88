package app.zc.com.intercity.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import app.zc.com.intercity.R;
import app.zc.com.intercity.adapters.IntercityOrderNoticeAdapter;
import app.zc.com.intercity.entity.IntercityOrderNoticeModel;

import java.util.List;

public class IntercityOrderNoticeDialog extends AlertDialog{

    private Context mContext;

    private RecyclerView intercityOrderRecyclerView;
    private List<IntercityOrderNoticeModel> noticeModels;
    private IntercityOrderNoticeAdapter noticeAdapter;
    private Button intercityOrderIKnowBn;
    private View.OnClickListener clickListener;
    /**
     * The list is handed to the adapter as given in onCreate and is not read anywhere else here.
     */
    public IntercityOrderNoticeDialog(Context mContext, int themeResId, List<IntercityOrderNoticeModel> noticeModels, View.OnClickListener clickListener) {
        super(mContext, themeResId);
        this.noticeModels = noticeModels;
        this.mContext = mContext;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.intercity_order_notice_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Must run before the adapter setup below, because intercityOrderRecyclerView is still
        // null until initView finds it.
        initView();
        noticeAdapter = new IntercityOrderNoticeAdapter(noticeModels,R.layout.intercity_order_notice_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        intercityOrderRecyclerView.setLayoutManager(linearLayoutManager);
        intercityOrderRecyclerView.setAdapter(noticeAdapter);

    }

    private void initView() {
        intercityOrderIKnowBn = (Button) findViewById(R.id.intercityOrderIKnowBn);
        // The caller's listener runs in place of any built-in dismiss, so it must close the dialog
        // itself if that is wanted.
        intercityOrderIKnowBn.setOnClickListener(clickListener);
        intercityOrderRecyclerView = (RecyclerView) findViewById(R.id.intercityOrderRecyclerView);


    }


}
