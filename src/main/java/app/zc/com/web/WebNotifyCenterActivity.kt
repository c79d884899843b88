/*
 * Shows a notification center with two swipeable tabs, one per content kind, under a
 * white-status-bar toolbar. Each tab is a content fragment created with its title's string
 * resource id. The toolbar's left button closes the screen.
 */
package app.zc.com.web

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View

import app.zc.com.base.BaseAppCompatActivity
import app.zc.com.base.BaseFragmentPagerAdapter

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * @description 通知中心
 */
@Route(path = "/web/WebNotifyCenterActivity")
class WebNotifyCenterActivity: BaseAppCompatActivity(), View.OnClickListener {

    override fun getRootLayoutId() = R.layout.activity_notify_center

    override fun initBarView() {
        setStatusBarColor(R.color.res_md_white)

        mResToolBarCommonTitle.visibility = View.VISIBLE
        mResToolBarCommonTitle.text = getText(R.string.res_notify_center)
        mResToolBarLeftButtonIcon.visibility = View.VISIBLE
        mResToolBarLeftButton.visibility = View.VISIBLE
        mResToolBarLeftButton.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The titles and fragments lists must keep the same order, because the adapter pairs them
        // by index. Each fragment gets the same string resource id as its tab title, and later
        // compares that id to decide which list it shows.
        val titles = listOf(getText(R.string.res_activities), getText(R.string.res_notifies))
        val fragments = listOf(WebNotifyContentFragment.newInstance(R.string.res_activities),
            WebNotifyContentFragment.newInstance(R.string.res_notifies))
        val fragmentPagerAdapter = BaseFragmentPagerAdapter(supportFragmentManager)
        fragmentPagerAdapter.setBaseFragments(fragments, titles)
        findViewById<ViewPager>(R.id.webNotifyCenterPager).adapter = fragmentPagerAdapter
        // The tabs are built from the pager's adapter, so the adapter is assigned first.
        findViewById<TabLayout>(R.id.webNotifyCenterTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.webNotifyCenterPager))
    }

    override fun onClick(v: View?) {
        // Only the toolbar's left button is handled here; clicks from any other view are ignored.
        when (v?.id) {
            R.id.resToolBarLeftButton -> {
                finish()
            }
        }
    }
}
