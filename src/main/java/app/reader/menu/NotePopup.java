/*
 * Runs a wrap-content popup menu for a text selection or an existing note. It also declares
 * NoteMenuListener, the callback interface that MineNotePopup uses as well. The constructor wires
 * the buttons of the temporary and permanent menu sections, gathers the colour swatches into
 * index-aligned arrays and paints them. showNote places the pointer arrow, stores the note and
 * shows the temporary section with a background matching day or night mode. onClick and
 * onColorClicked then forward actions to the listener. For a permanent note with no content,
 * opening or using the colour chooser also calls onNoteContentEmpty.
 */
package app.reader.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.util.LogUtil;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.setting.popupmenu.ThemeColorView;

import colors.EcpmFormatter;

import note.NoteData;

import stats.AdStatsReporter;

import settings.LaunchFlags;

public class NotePopup extends PopupWindow implements View.OnClickListener {
	private Context context;
	private NoteMenuListener callback;
	private ThemeColorView[] snapShotColorViews;
	private ThemeColorView[] colorViews;
	private View temporaryMenuView;
	private View permanentMenuView;
	private TextView deleteTextView;
	private static final int[] emptyStateA = new int[] {};
	private static final int[] emptyStateB = new int[] {};
	private ImageView topIndicator;
	private ImageView bottomIndicator;
	
	public static final int getTopIndicatorRes() {
		return R.drawable.viewer_menu_note_indicator_top;
	}
	
	public static final int getBottomIndicatorRes() {
		return R.drawable.viewer_menu_note_indicator_bottom;
	}
	
	/**
	 * The mode is read at each call, so every showNote picks the background for the current day or
	 * night setting.
	 */
	public static final int getMenuBackground() {
		if(LaunchFlags.isDayMode()){
			return R.drawable.viewer_menu_note_background;
		}else {
			return R.drawable.viewer_menu_note_background_night;
		}
	}

	public NotePopup(Context context, NoteMenuListener callback) {
		// The popup is sized to its content, unlike the full-screen MineNotePopup.
		super(View.inflate(context, R.layout.viewer_menu_note_permenet, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.PopupAlphaAnimation);
		this.context = context;
		
		// content view
		View view = getContentView();
		// 默认
		temporaryMenuView = view.findViewById(R.id.menu_temporary);
		permanentMenuView = view.findViewById(R.id.menu_permanent);
		
		topIndicator = view.findViewById(R.id.top_indicator);
		bottomIndicator = view.findViewById(R.id.bottom_indicator);
		
		deleteTextView = view.findViewById(R.id.temporary_delete);
		view.findViewById(R.id.color_layout_snap_shot).setOnClickListener(this);
		
		// 新建
		view.findViewById(R.id.temporary_pick_up).setOnClickListener(this);
		view.findViewById(R.id.temporary_note).setOnClickListener(this);
		deleteTextView.setOnClickListener(this);
		view.findViewById(R.id.temporary_copy).setOnClickListener(this);
		view.findViewById(R.id.temporary_search).setOnClickListener(this);
		
		// 持久化
		view.findViewById(R.id.permanent_note).setOnClickListener(this);
		view.findViewById(R.id.permanent_copy).setOnClickListener(this);
		view.findViewById(R.id.permanent_search).setOnClickListener(this);
		view.findViewById(R.id.permanent_delete).setOnClickListener(this);

		// When enabled, the error button is shown in both the temporary and the permanent section,
		// and both use the same onClick case.
		if (callback.isErrorReportEnabled()) {
			View reportView = view.findViewById(R.id.temporary_error);
			reportView.setVisibility(View.VISIBLE);
			reportView.setOnClickListener(this);
			reportView = view.findViewById(R.id.permanent_error);
			reportView.setVisibility(View.VISIBLE);
			reportView.setOnClickListener(this);
		}

		// Both colour arrays hold one view per note colour, as setupColorViews paints them all.
		int totalNumColors = EcpmFormatter.getNoteColors().length;
		snapShotColorViews = new ThemeColorView[totalNumColors];
		colorViews = new ThemeColorView[totalNumColors];
		
		ViewGroup colorLayoutSnapShot = temporaryMenuView.findViewById(R.id.color_layout_snap_shot1);
		ViewGroup colorLayout = temporaryMenuView.findViewById(R.id.color_layout1);
		// One shared listener is used; swatches are told apart by the index tag set below.
		View.OnClickListener colorClickListener = v -> onColorClicked(v);
		
		for (int i = 0; i < totalNumColors; i++) {
			View child = colorLayoutSnapShot.getChildAt(i);
			if (child instanceof ThemeColorView) {
				snapShotColorViews[i] = (ThemeColorView) child;
			}
		}
		setupColorViews(snapShotColorViews, -1);
		for (int i = 0; i < totalNumColors; i++) {
			View child = colorLayout.getChildAt(i);
			if (child instanceof ThemeColorView) {
				colorViews[i] = (ThemeColorView) child;
				child.setTag(i);
				child.setOnClickListener(colorClickListener);
			}
		}
		// Passing 0 paints the swatches without checking any, because setupColorViews checks only
		// a positive index.
		setupColorViews(colorViews, 0);
		this.callback = callback;
	}

	private NoteData note;

	/**
	 * The temporary section is shown and the permanent one is hidden whatever isPermanent is; the
	 * flag changes only which pointer arrow appears.
	 */
	public void showNote(NoteData data, boolean isPermanent) {
		updateIndicators(isPermanent);
		this.note = data;
		temporaryMenuView.setVisibility(View.VISIBLE);
		permanentMenuView.setVisibility(View.GONE);
		temporaryMenuView.setBackgroundResource(getMenuBackground());
	}

	/**
	 * A permanent note shows only the bottom arrow and any other note shows only the top arrow,
	 * each with its drawable set again.
	 */
	private void updateIndicators(boolean isPermanent) {
		if (isPermanent) {
			topIndicator.setVisibility(View.GONE);
			bottomIndicator.setVisibility(View.VISIBLE);
			bottomIndicator.setImageResource(getBottomIndicatorRes());
		} else {
			topIndicator.setVisibility(View.VISIBLE);
			topIndicator.setImageResource(getTopIndicatorRes());
			bottomIndicator.setVisibility(View.GONE);
		}
	}

	/**
	 * An index of zero or below only paints the swatches; a positive index also clears the
	 * previous check and checks that swatch. For example, 3 checks colorViews[3] and 0 checks
	 * nothing.
	 */
	private void setupColorViews(ThemeColorView[] colorViews, int selectedColor) {
		if (selectedColor > 0 && selectedColorView != null) {
			selectedColorView.setChecked(false);
		}
		LaunchFlags.isDayMode();
		int[] markColors = EcpmFormatter.getNoteColors();
		int roundAngle = Utils.dipToPx(context, 23);
		for (int i = 0; i < markColors.length; i++) {
			colorViews[i].setRoundCorner(roundAngle);
			colorViews[i].setCircleBackgroundColor(markColors[i]);
		}
		if (selectedColor > 0) {
			selectedColorView = colorViews[selectedColor];
			selectedColorView.setChecked(true);
		}
	}
	
	/**
	 * Holds the single checked swatch so that the next pick can uncheck it.
	 */
	private ThemeColorView selectedColorView;

	private void onColorClicked(View v) {
		Object tag = v.getTag();
		if (!(tag instanceof Integer) || !(v instanceof ThemeColorView)) {
			return;
		}
		temporaryMenuView.findViewById(R.id.temporary_function_pannel1).setVisibility(View.VISIBLE);
		temporaryMenuView.findViewById(R.id.temporary_choose_color_pannel1).setVisibility(View.GONE);
		if (null != selectedColorView) {
			selectedColorView.setChecked(false);
		}
		selectedColorView = (ThemeColorView) v;
		selectedColorView.setChecked(true);
		
		int colorIndex = (Integer) tag;
		// The tagged index is reported before the empty-content check and before the popup is
		// dismissed.
		callback.onColorSelected(note, colorIndex);
		

		// For a permanent note with empty content, the listener is also told, after the colour has
		// been reported.
		if(note!=null && note.bean!=null) {
			if((note.isPermanent && TextUtils.isEmpty(note.bean.getNoteContent()))){
				callback.onNoteContentEmpty(note);
			}
		}
		dismiss();
	}
	
	// 复制笔记
	private void copyNote(){
		String text = note.bean.getText();
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.hint_copy_success), Toast.LENGTH_LONG).show();
    	AdStatsReporter.onEvent(context, "copy");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 新建
		case R.id.temporary_note: {
			// A non-permanent note closes the popup before onNote; a permanent note keeps it open.
			if(!note.isPermanent){
				dismiss();
			}
			callback.onNote(note);
			break;
		}
		case R.id.color_layout_snap_shot: {
			temporaryMenuView.findViewById(R.id.temporary_function_pannel1).setVisibility(View.GONE);
			temporaryMenuView.findViewById(R.id.temporary_choose_color_pannel1).setVisibility(View.VISIBLE);

			// Opening the chooser applies the same empty-content rule as picking a colour.
			if(note!=null && note.bean!=null) {
				if((note.isPermanent && TextUtils.isEmpty(note.bean.getNoteContent()))){
					callback.onNoteContentEmpty(note);
				}
			}

			// The stored colour index is used directly as an array index; an out-of-range value
			// throws, the exception is logged, and the chooser still opens. This check does not
			// update selectedColorView.
			try {
				colorViews[LaunchFlags.getNoteColorIndex()].setChecked(true);
			}catch (Exception e) {
				LogUtil.logException(e);
			}
			break;
		}
		case R.id.temporary_pick_up: {
			temporaryMenuView.findViewById(R.id.temporary_function_pannel1).setVisibility(View.VISIBLE);
			temporaryMenuView.findViewById(R.id.temporary_choose_color_pannel1).setVisibility(View.GONE);
			break;
		}
		case R.id.temporary_search:
		case R.id.permanent_search: {
			dismiss();
			// note.isPermanent is passed as the listener's second argument.
			callback.onSearch(note.bean.getText(), note.isPermanent);
			break;
		}
		case R.id.temporary_delete: {
			dismiss();
			if(null != note){
				// A permanent note leads to onCopy; only a non-permanent note is sent to delete.
				if(note.isPermanent){
					callback.onCopy();
				}else{
					callback.delete(note);
				}
			}
			break;
		}
		case R.id.permanent_delete: {
			dismiss();
			callback.delete(note);
			break;
		}
		case R.id.temporary_copy:
		case R.id.permanent_copy:{
			copyNote();
			callback.onCopy();
			break;
		}
		case R.id.temporary_error:
		case R.id.permanent_error:{
			// The selected text goes to onErrorReport before dismissal, and onCopy follows.
			String textContent = note.bean.getText();
			callback.onErrorReport(textContent);
			dismiss();
			callback.onCopy();
			break;
		}
		case R.id.permanent_note: {
			if(!note.isPermanent){
				dismiss();
			}
			callback.onNote(note);
			break;
		}
		}
	}
	
	/**
	 * Each popup queries isErrorReportEnabled once, in its constructor, so a later change does not
	 * affect a popup that is already built.
	 */
	public interface NoteMenuListener {
		public void onNote(NoteData note);
		public void delete(NoteData note);
		public void onCopy();
		public void onColorSelected(NoteData note, int colorIndex);
		public void onErrorReport(String selectedText);
		public void onEdit(NoteData note);
		public void onSearch(String keyWord, boolean isHorizontal);
		public boolean isErrorReportEnabled();
		void onNoteContentEmpty(NoteData note);
	}
}
