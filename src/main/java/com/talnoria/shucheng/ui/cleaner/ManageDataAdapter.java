/*
 * Supplies the rows of the data-clearing checklist from two parallel string arrays of names and
 * tips. Each row's checkbox state is read back from the ManageDataActivity passed in as the
 * context.
 */
package com.talnoria.shucheng.ui.cleaner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talnoria.interestingnovel.lite.R;

final class ManageDataAdapter extends BaseAdapter {

 private String[] names;
 private String[] tips;
 private Context context;

 public ManageDataAdapter(Context context, String[] names, String[] tips) {
  this.context = context;
  this.names = names;
  this.tips = tips;
 }

 /*
 * (non-Javadoc)
 *
 * @see android.widget.Adapter#getCount()
 */
 @Override
 public final int getCount() {
  return names.length;
 }

 /*
 * (non-Javadoc)
 *
 * @see android.widget.Adapter#getItem(int)
 */
 @Override
 public final Object getItem(int position) {
  // Returns the position itself, boxed, as the item.
  return position;
 }

 /*
 * (non-Javadoc)
 *
 * @see android.widget.Adapter#getItemId(int)
 */
 @Override
 public final long getItemId(int position) {
  return position;
 }

 /*
 * (non-Javadoc)
 *
 * @see android.widget.Adapter#getView(int, android.view.View,
 * android.view.ViewGroup)
 */
 @Override
 public final View getView(int position, View convertView, ViewGroup parent) {

  if (convertView == null) {
   // Rows are reused through convertView, and a new row is inflated only when there is none to
   // reuse.
   convertView = LayoutInflater.from(context).inflate(R.layout.managedataitem, null);
  }

  // tips is indexed by the same position, so it must be at least as long as names.
  if (position >= 0 && names != null && position < names.length) {
   TextView textView = convertView.findViewById(R.id.manage_data_item);
   textView.setText(names[position]);

   textView = convertView.findViewById(R.id.manage_data_tip);
   textView.setText(tips[position]);

   CheckBox checkBox = convertView.findViewById(R.id.manage_data_checkbox);
   // A focusable checkbox would take the row's click, so it is made non-focusable to let the
   // ListView's item click listener handle taps.
   checkBox.setFocusable(false);
   // The context must be a ManageDataActivity, or this cast throws.
   checkBox.setChecked(((ManageDataActivity) context).isChecked(position));
  }

  return convertView;
 }
}
