/*
 * Supplies rows for an AdapterView from a list of MineNewModel items, showing each item's title
 * and an image loaded with Glide. The caller hands over the list through setList, and the
 * framework then calls getCount and getView. getView reuses recycled rows through a holder kept in
 * the view's tag.
 */
package com.hl.newhome.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hl.newhome.R;
import com.hl.newhome.fragment.model.MineNewModel;

import java.util.List;

public class NewMineServeAdapter extends BaseAdapter {

    /**
     * 数据源
     */
    private List list;

    private Context mycontext;

    public NewMineServeAdapter(Context context) {
        this.mycontext = context;
    }

    public List getList() {
        return list;
    }

    /**
     * Only replaces the reference; the rows on screen change after the caller calls
     * notifyDataSetChanged.
     */
    public void setList(List list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Requires setList to have been given a non-null list; only getCount treats null as empty.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewItem listViewItem = null;
        final MineNewModel bean;
        if (convertView == null) {
            // attachToRoot is false so the AdapterView adds the row itself, while the parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(mycontext).inflate(R.layout.item_newgridview, parent, false);
            listViewItem = new ListViewItem();

            listViewItem.Name = (TextView) convertView.findViewById(R.id.name);
            listViewItem.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(listViewItem);
        } else
            listViewItem = (ListViewItem) convertView.getTag();

        bean = (MineNewModel) list.get(position);
        listViewItem.Name.setText(bean.title);
        Glide.with(mycontext).load(bean.getImage()).error(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.ALL).into(listViewItem.img);

        return convertView;
    }


    class ListViewItem {
        public TextView Name;
        public ImageView img;

    }
}
