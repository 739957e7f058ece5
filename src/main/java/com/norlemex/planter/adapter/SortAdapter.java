/*
 * Backs an alphabetical list of TYContry rows with letter headers, using the uppercased first char
 * of each row's a as its SectionIndexer section number. getView asks getSectionForPosition for a
 * row's section, then getPositionForSection scans for that section's first row. If the two
 * positions match, the header shows. setData and updateListView both swap in a new list reference
 * and refresh. getCount and getItem treat a null list as empty.
 */
package com.norlemex.planter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norlemex.planter.R;
import com.norlemex.planter.bean.TYContry;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Null until setData, updateListView or the two-argument constructor supplies a list. It is
     * stored, not copied.
     */
    private List<TYContry> list = null;
    private Context mContext;

    public SortAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public SortAdapter(Context mContext, List<TYContry> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setData(List<TYContry> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<TYContry> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        if (list != null)
            return this.list.size();
        else
            return 0;
    }

    public Object getItem(int position) {
        if (list != null)
            return list.get(position);
        else
            return null;
    }

    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list changes.
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final TYContry mContent = list.get(position);
        // A new row is inflated only when no recycled view is given. The holder in the view's tag
        // saves the findViewById lookups on reuse.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_listview, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.station_name);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // The section is the char value of the first character of a after uppercasing, so a must be
        // non-empty. A header shows when this row is the first whose a begins with that char.
        // For example, rows starting A, A, B get headers on rows 0 and 2.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            // The header text is a's first char as stored, not uppercased, while matching uses the
            // uppercased char. So a first row starting "b" shows "b".
            String str = mContent.a.substring(0, 1);
            viewHolder.tvLetter.setText(str);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        // The title joins n and c as n + "(+" + c + ")", e.g. n "X" and c "1" give "X(+1)".
        viewHolder.tvTitle.setText(this.list.get(position).n + "(+" + this.list.get(position).c + ")");

        return view;

    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }


    public int getSectionForPosition(int position) {
        // This returns a char code rather than an index into getSections, e.g. 'A' gives 65.
        return list.get(position).a.toUpperCase().charAt(0);
    }

    public int getPositionForSection(int sectionIndex) {
        // A linear scan, so each getView call costs O(n). Rows sharing a first char get a single
        // header only when they sit next to each other. A later, separate run gets none.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).a;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        // Reached when no row starts with that char. No row position equals -1, so no header
        // shows.
        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
