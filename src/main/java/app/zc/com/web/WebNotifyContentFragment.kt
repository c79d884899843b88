/*
 * Shows one paged, pull-to-refresh list of either activities or notifications, chosen by a string
 * resource id passed in the fragment arguments. On lazy load it reads that kind, builds the
 * matching adapter over a list the fragment owns, installs the refresh and load-more listeners,
 * and then starts an automatic refresh. A refresh sets page to 1 and clears the list, while
 * load-more increments page. Both then ask the presenter for data using uid and token, or undo the
 * page step and open the login route when either value is empty. The presenter's results come back
 * through displayActivities and displayNotifies, which stop the spinners, append the rows, and
 * switch between the empty layout, the list and the end-of-list state.
 */
package app.zc.com.web

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.zc.com.base.adapter.BaseRecyclerViewAdapter
import app.zc.com.base.holder.BaseRecycleViewHolder
import app.zc.com.base.holder.BaseViewHolder
import app.zc.com.base.inter.OnItemClickListener
import app.zc.com.base.model.NotifyModel
import app.zc.com.base.model.WebActivity
import app.zc.com.base.mvp.BaseMvpLazyFragment
import app.zc.com.commons.utils.LogUtils
import app.zc.com.commons.utils.StringUtil
import app.zc.com.commons.views.toasts.UIToast
import app.zc.com.web.contract.WebNotifyContentContract
import app.zc.com.web.presenter.WebNotifyContentPresenterImpl

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * @description 通知中心内容
 */
class WebNotifyContentFragment: BaseMvpLazyFragment<WebNotifyContentContract.WebNotifyContentPresenter,
        WebNotifyContentContract.WebNotifyContentView>(), WebNotifyContentContract.WebNotifyContentView {

    private val taG = WebNotifyContentFragment::class.simpleName
    /**
     * Holds a string resource id and stays 0 until initLazyData reads the arguments. It is
     * compared with R.string.res_activities and R.string.res_notifies everywhere the code branches
     * by kind.
     */
    private var notifyKind = 0
    /**
     * Starts at 0. Each refresh sets it to 1 and each load-more adds one before the request is
     * sent.
     */
    private var page = 0
    /**
     * These lists are the adapters' backing data. The display methods append to them and a refresh
     * clears them.
     */
    private var activities = ArrayList<WebActivity>()
    private var notifies = ArrayList<NotifyModel>()
    /**
     * Only the adapter that matches notifyKind is ever initialized. Reading the other one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityAdapter: BaseRecyclerViewAdapter<WebActivity>
    private lateinit var notifyAdapter: BaseRecyclerViewAdapter<NotifyModel>

    companion object {
        fun newInstance(notifyKind: Int): WebNotifyContentFragment {
            val bundle = Bundle()
            // The "notifyKind" key must match the key read in initLazyData.
            bundle.putInt("notifyKind", notifyKind)
            val fragment = WebNotifyContentFragment()
            fragment.arguments = bundle
            LogUtils.d(WebNotifyContentFragment::class.simpleName, " 创建$notifyKind")
            return fragment
        }
    }

    override fun getRootLayoutId() = R.layout.fragment_notify_content

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    override fun initPresenter(): WebNotifyContentContract.WebNotifyContentPresenter {
        presenter = WebNotifyContentPresenterImpl()
        return presenter
    }

    override fun initLazyData() {
        super.initLazyData()
        val bundle = arguments
        // Without arguments, no adapter or listeners are set up and no loading happens.
        if (bundle != null) {
            notifyKind = bundle.getInt("notifyKind")
            if (notifyKind == R.string.res_activities) {
                initActivityAdapter()
            } else if (notifyKind == R.string.res_notifies) {
                initNotifyAdapter()
            }
            initRefresh()
            // autoRefresh fires the onRefresh listener installed by initRefresh, which loads the
            // first page. That is why the adapter and listeners have to be set up before this
            // call.
            view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).autoRefresh()
        }
    }

    private fun initActivityAdapter() {
        if (context != null) {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            activityAdapter = object: BaseRecyclerViewAdapter<WebActivity>(activities, R.layout.web_notify_activities_item){
                override fun cover(holder: BaseRecycleViewHolder?, item: WebActivity?, poison: Int) {
                    holder?.getItemView()?.context?.let {
                        // Glide loads the image with the item view's context. The load is skipped
                        // when the holder or its context is null.
                        Glide.with(it).load(item?.img).into(holder.getView(R.id.activityImage) as ImageView)
                    }
                    holder?.setText<TextView>(R.id.activityTitle, item?.title)
                    holder?.setText<TextView>(R.id.activityContent, item?.content)
                }
            }
            activityAdapter.setOnItemClickListener(object: OnItemClickListener{
                override fun onItemClick(holder: BaseViewHolder?, view: View?, pos: Int) {
                    // pos indexes the fragment's own list directly, which works because the
                    // adapter is built over that same list.
                    val webActivity = activities[pos]
                    // When is_extension is 0, the tap opens WebActivityActivity with the item's
                    // url and title plus webKind 902. Any other value opens GeneralizeActivity
                    // with no extras.
                    if (webActivity.is_extension == 0) {
                        val intent = Intent(context, WebActivityActivity::class.java)
                        intent.putExtra("webKind", 902)
                        intent.putExtra("webUrl", webActivity.url)
                        intent.putExtra("webTitle", webActivity.title)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, GeneralizeActivity::class.java)
                        startActivity(intent)
                    }
                }
            })

            view!!.findViewById<RecyclerView>(R.id.webNotifyContentRecyclerView).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.webNotifyContentRecyclerView).adapter = activityAdapter
            view!!.findViewById<RecyclerView>(R.id.webNotifyContentRecyclerView).layoutManager = layoutManager
            activityAdapter.notifyDataSetChanged()
        }
    }

    private fun initNotifyAdapter() {
        if (context != null) {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            notifyAdapter = object: BaseRecyclerViewAdapter<NotifyModel>(notifies, R.layout.web_notify_notify_item){
                override fun cover(holder: BaseRecycleViewHolder?, item: NotifyModel?, poison: Int) {
                    holder?.setText<TextView>(R.id.notifyTitle, item?.title)
                    holder?.setText<TextView>(R.id.notifyTime, item?.send_time)
                    holder?.setText<TextView>(R.id.notifyContent, item?.content)
                }
            }
            view!!.findViewById<RecyclerView>(R.id.webNotifyContentRecyclerView).visibility = View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.webNotifyContentRecyclerView).layoutManager = layoutManager
            view!!.findViewById<RecyclerView>(R.id.webNotifyContentRecyclerView).adapter = notifyAdapter
            notifyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 显示空数据提示布局
     */
    private fun showEmptyDataLayout() {
        view!!.findViewById<LinearLayout>(R.id.webNotifyContentEmptyDataLayout).visibility = View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.webNotifyContentRecyclerView).visibility = View.INVISIBLE
    }

    /**
     * 隐藏空数据布局
     */
    private fun hideEmptyDataLayout() {
        view!!.findViewById<LinearLayout>(R.id.webNotifyContentEmptyDataLayout).visibility = View.INVISIBLE
        view!!.findViewById<RecyclerView>(R.id.webNotifyContentRecyclerView).visibility = View.VISIBLE
    }

    private fun loadActivities() {
        // Both uid and token, inherited from the base fragment, must be non-empty for a request to
        // be sent.
        if(!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)){
            presenter.requestActivities(uid, token, adCode, page)
        } else {
            // This undoes the load-more increment, so the next attempt asks for the same page
            // again. For example, a page of 3 goes back to 2. Page 1 is never decremented, so a
            // refresh stays on page 1.
            if (page > 1) page--
            view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).finishRefresh()
            // Both finish calls are made because either the refresh spinner or the load-more
            // spinner may be running.
            view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).finishLoadmore()
            ARouter.getInstance().build("/personalCenter/LoginTypeActivity")
                .withInt("loginKind", 604).navigation()
        }
    }

    private fun loadNotifies() {
        if(!StringUtil.isEmpty(uid) && !StringUtil.isEmpty(token)){
            // Unlike the activities request, the notifications request sends no adCode.
            presenter.requestNotifies(uid, token, page)
        } else {
            if (page > 1) page--
            view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).finishRefresh()
            view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).finishLoadmore()
            ARouter.getInstance().build("/personalCenter/LoginTypeActivity")
                .withInt("loginKind", 604).navigation()
        }
    }

    override fun displayActivities(activities: List<WebActivity>) {
        view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).finishLoadmore()
        // There are three outcomes. A non-empty result is appended. An empty result with no rows
        // yet shows the empty layout, as when a refresh returns nothing. An empty result after
        // earlier pages marks load-more as finished and shows a toast.
        if (activities.isNotEmpty()) {
            hideEmptyDataLayout()
            this.activities.addAll(activities)
            // The list passed here is the same one the adapter was built over, so
            // notifyDataSetChanged is what actually redraws the rows.
            activityAdapter.setDataList(this.activities)
            activityAdapter.notifyDataSetChanged()
        } else if (this.activities.isEmpty()) {
            showEmptyDataLayout()
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).setLoadmoreFinished(true)
            context?.let { UIToast.showToast(it, getText(R.string.res_there_is_not_activity_any_more)) }
        }
    }

    private fun initRefresh() {
        view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).setOnRefreshListener(object:
            OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 1
                // This re-enables load-more after an earlier end-of-list, because a new refresh
                // starts paging from the beginning.
                view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).setLoadmoreFinished(false)
                if (notifyKind == R.string.res_activities) {
                    activities.clear()
                    // The list is cleared and the adapter notified before the request. This
                    // removes the stale rows and lets the display method's empty check see a fresh
                    // list.
                    activityAdapter.notifyDataSetChanged()
                    loadActivities()
                } else if (notifyKind == R.string.res_notifies) {
                    notifies.clear()
                    notifyAdapter.notifyDataSetChanged()
                    loadNotifies()
                }
            }
        })

        view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).setOnLoadmoreListener(object:
            OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // The page is incremented before loading. The load methods decrement it again if
                // credentials are missing.
                page++
                if (notifyKind == R.string.res_activities) {
                    loadActivities()
                } else {
                    loadNotifies()
                }
            }
        })
    }

    override fun displayNotifies(notifies: List<NotifyModel>) {
        view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).finishLoadmore()
        // These are the same three outcomes as displayActivities, applied to the notifications
        // list and its own end-of-list message.
        if (notifies.isNotEmpty()) {
            hideEmptyDataLayout()
            this.notifies.addAll(notifies)
            notifyAdapter.setDataList(this.notifies)
            notifyAdapter.notifyDataSetChanged()
        } else if (this.notifies.isEmpty()) {
            showEmptyDataLayout()
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.webNotifyContentRefreshLayout).setLoadmoreFinished(true)
            context?.let { UIToast.showToast(it, getText(R.string.res_there_is_not_notifies_any_more)) }
        }
    }
}
