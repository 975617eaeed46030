/*
 * Lets the user pick data to clear from a checklist and then deletes files under the app's data
 * directory. Choosing the last list entry removes the whole data directory tree, while any other
 * choice removes only the app_webview folder. The recursive delete leaves the isReplaceTag file
 * and the lib entry in place. The activity keeps the checked flags that ManageDataAdapter reads
 * when it draws each row.
 */
package com.talnoria.shucheng.ui.cleaner;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.talnoria.interestingnovel.lite.R;

import java.io.File;

public class ManageDataActivity extends Activity {

	private boolean delete(File file) {
		if (null == file || !file.exists()) {
			return false;
		}
		// Does not recurse into a directory whose path ends with the lib path, so its contents are
		// kept.
		if (file.isDirectory() && !file.getAbsolutePath().endsWith(libPath)) {
			File list[] = file.listFiles();
			if (null != list && list.length > 0) {
				for (File temp : list) {
					delete(temp);
				}
			}
		}
		// Paths ending with the tag, lib or data directory path are reported as deleted without
		// being removed.
		if( file.getAbsolutePath().endsWith(replaceTagPath) ){
			return true;
		}
		if(file.getAbsolutePath().endsWith(libPath)){
			return true;
		}
		if(file.getAbsolutePath().endsWith(dataDir)){
			return true;
		}
		// Returns false if the entry could not be removed, for example a directory that still has
		// children.
		return file.delete();
	}

	private void deletePath(String filePath) {
		try {
			File path = new File(filePath);
			if (!path.exists()) {
				return;
			}

			delete(path);
		} catch (Exception e) {
			// Any exception during deletion is logged and stops the walk; the activity still
			// finishes.
			Log.e("ManageDataActivity",e.toString());
		}

	}

	private String getDataDirPath(){
		return getApplicationInfo().dataDir + File.separator;
	}


	/**
	 * Static, so these paths are computed once in the first onCreate and reused by later
	 * instances.
	 */
	private static String dataDir = null;
	private static String replaceTagPath = null;
	private static String libPath = null;
	private ListView listView;
	private boolean[] checkedItems;
	private ManageDataAdapter adapter;
	private Button clearButton;

	public boolean isChecked(int index) {
		return checkedItems[index];
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.managedata);
		if(dataDir ==null){
			dataDir = getDataDirPath();
			replaceTagPath = dataDir+"isReplaceTag";
			libPath = dataDir+"lib";
		}
		clearButton = findViewById(R.id.manage_data_clear);
		clearButton.setEnabled(false);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the last item in the list means clear everything; any other checked item
				// clears just app_webview.
				if (checkedItems[checkedItems.length - 1]) {
					//点击清除所有数据
					deletePath(getDataDirPath());
					finish();

				} else {
					//清除webview数据
					deletePath(getDataDirPath() + "app_webview");
					finish();
				}
			}
		});

		final View cancelView = findViewById(R.id.manage_data_cancel);
		cancelView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView = findViewById(R.id.manage_data_list);
		String[] itemNames = getResources().getStringArray(R.array.manage_data_list);
		checkedItems = new boolean[itemNames.length];
		String[] itemDetails = getResources().getStringArray(R.array.manage_data_tip_list);
		adapter = new ManageDataAdapter(this, itemNames, itemDetails);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			                        int position, long id) {

				// checkedItems is indexed by list position and sized from the same string array
				// the adapter counts.
				checkedItems[position] = !checkedItems[position];
				CheckBox checkbox = (CheckBox) parent
						.findViewById(R.id.manage_data_checkbox);
				checkbox.setChecked(checkedItems[position]);
				adapter.notifyDataSetChanged();
				boolean bChecked = false;
				// The clear button is enabled while at least one item is checked.
				for (Boolean b : checkedItems) {
					if (b) {
						bChecked = true;
						break;
					}
				}

				if (bChecked) {
					clearButton.setEnabled(true);
				} else {
					clearButton.setEnabled(false);
				}
			}
		});
	}

}
