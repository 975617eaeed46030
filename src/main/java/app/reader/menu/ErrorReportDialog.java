/*
 * Shows a dialog whose content is a vertical list of error types read from a string-array
 * resource, and closes it when any row is tapped. show inflates the layout, attaches a
 * LinearLayoutManager and the inner adapter to the RecyclerView, and keeps the built CommonDialog
 * in a field. A row tap reaches that field through onErrorTypeSelected and dismissDialog, so show
 * must run before any tap.
 */
package app.reader.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.olduiface.ApplicationInit;
import com.talnoria.olduiface.common.widget.dialog.CommonDialog;

public class ErrorReportDialog {

	private Context context;
	private String bookName;
	private String sourceKey;
	private String sourceValue;
	private CommonDialog dialog;
	private String extraInfo;

	/**
	 * Only stores the arguments; no view is built until show is called.
	 */
	public ErrorReportDialog(Context context, String bookName, String sourceKey, String sourceValue, String extraInfo) {
		this.context = context;
		this.bookName = bookName;
		this.sourceKey = sourceKey;
		this.sourceValue = sourceValue;
		this.extraInfo = extraInfo;
	}

	/**
	 * Builds a fresh view tree and adapter on each call, so every show starts with a new list.
	 */
	private View createErrorView() {
		View errorReportView = View.inflate(context, R.layout.viewer_menu_report_error, null);
		RecyclerView errorTypeListView = errorReportView.findViewById(R.id.error_type);
		errorTypeListView.setLayoutManager(new LinearLayoutManager(context));
		errorTypeListView.setAdapter(new ErrorTypeAdapter());
		return errorReportView;
	}

	/**
	 * Requires show to have run first, since dialog is only assigned there.
	 */
	private void dismissDialog(int type) {
		dialog.dismiss();
	}

	public void show() {
		// Each call builds a new dialog and overwrites the field, so a later dismiss reaches only
		// the most recent one.
		dialog = new CommonDialog.Builder(context)
                .setContentView(createErrorView())
                .create();
		dialog.show();
	}

	class ErrorTypeViewHolder extends RecyclerView.ViewHolder {
		TextView messageView;

		ErrorTypeViewHolder(@NonNull View itemView) {
			super(itemView);
			messageView = itemView.findViewById(R.id.report_error_type);
		}
	}

	class ErrorTypeAdapter extends RecyclerView.Adapter<ErrorTypeViewHolder> {
		/**
		 * The labels are read from the application-wide context when the adapter is created, not
		 * from the dialog's own context.
		 */
		private String[] errorTypes = ApplicationInit.appContext.getResources().getStringArray(R.array.report_error_list);
		
		@NonNull
		@Override
		@SuppressLint("InflateParams")
		public ErrorTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View errorTypeView = inflater.inflate(R.layout.viewer_menu_report_error_item, parent, false);
			return new ErrorTypeViewHolder(errorTypeView);
		}
		
		private void onErrorTypeSelected(int position, View view) {
			// Row positions are shifted by one before they are passed on: the first row (position
			// 0) becomes type 1, and the third becomes type 3.
			dismissDialog(position + 1);
		}

		@Override
		public void onBindViewHolder(@NonNull ErrorTypeViewHolder holder, final int position) {
			holder.messageView.setText(errorTypes[position]);
			// The lambda captures the position given at bind time, which is the index into
			// errorTypes.
			holder.itemView.setOnClickListener(v -> onErrorTypeSelected(position, v));
		}

		@Override
		public int getItemCount() {
			// The row count follows the array length, so an empty array shows an empty list.
			return errorTypes.length;
		}

	}

}
