/*
 * Runs a note-list popup whose send button hands a book and the last id in a comma-separated id
 * string to NoteSendListener. It then hides the window's decor view instead of dismissing, and
 * show() makes the decor visible again. The root view and the close button both dismiss the menu.
 * NoteIdeaAdapter binds NoteIdeaBean rows into NoteIdeaViewHolder items, setting tags on the
 * clickable views so that one shared click listener can tell which book and idea was tapped.
 */
package com.talnoria.shucheng.setting.popupmenu;

import android.content.Context;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.NoteIdeaBean;
import com.talnoria.olduiface.menu.AbsPopupMenu;
import com.talnoria.olduiface.menu.MenuPopup;
import com.talnoria.shucheng.modularize.view.RoundImageView;

import data.AppDataCache;

import java.util.List;

public class ViewerMenuNoteList extends AbsPopupMenu implements View.OnClickListener {

    private AppDataCache book;
    private String ideaIds;
    private NoteSendListener sendListener;

    /**
     * constructor.
     */
    protected ViewerMenuNoteList() {
        super(null);
    }

    @Override
    protected void onHideContent() {

    }

    @Override
    protected void onShowContent() {

    }

    /**
     * Re-shows the decor view, which the send action may have hidden while the popup stayed open.
     */
    @Override
    public void show() {
        super.show();
        showDecor();
    }

    @Override
    @Nullable
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onActionModeFinished(ActionMode mode) {

    }

    @Override
    public void onDismiss(MenuPopup popup) {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == com.qq.e.union.bd.R.id.root_view) {
            dismiss();
        } else if (viewId == R.id.note_list_close) {
            dismiss();
        } else if (viewId == R.id.note_list_send) {
            // Nothing happens on send unless a listener is set. In that case the decor stays
            // visible and the menu stays open.
            if (sendListener != null) {
                // Example: "12,34,56" yields "56", parsed with Utils.parseIntOrFallback using
                // fallback 0. Java's split drops trailing empty strings, so "12,34," yields "34".
                String[] ids = ideaIds.split(",");
                sendListener.onSend(book, Utils.parseIntOrFallback(ids[ids.length - 1], 0));
                if (getWindow() != null && getWindow().getDecorView() != null) {
                    // The window is only made invisible, not dismissed, so a later show() restores
                    // it through showDecor.
                    getWindow().getDecorView().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Requests a new layout pass and a redraw of the root view. Does nothing if the root is not
     * found.
     */
    public void refreshRoot() {
        View root = findMenuView(com.qq.e.union.bd.R.id.root_view);
        if (root != null) {
            root.requestLayout();
            root.invalidate();
        }
    }

    public void showDecor() {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
    }


    /**
     * Inflates rows with the context field, not the parent's context. A null ideas list gives zero
     * items.
     */
    public static class NoteIdeaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<NoteIdeaBean> ideas;
        View.OnClickListener clickListener;
        private String bookId;
        private Context context;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_note_list, viewGroup, false);

            return new NoteIdeaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            NoteIdeaViewHolder holder = (NoteIdeaViewHolder) viewHolder;

            NoteIdeaBean idea = ideas.get(position);
            // The avatar carries the user id under a keyed tag. The like, comment and content
            // views carry the book id under tag_book_id and the idea as their plain tag, so
            // clickListener can read them.
            holder.avatar.setTag(com.qq.e.union.bd.R.id.tag, idea.getUser_id());
            holder.avatar.setOnClickListener(clickListener);
            holder.vipFlag.setVisibility(idea.getIsVip() == 1 ? View.VISIBLE : View.GONE);
            holder.userName.setText(idea.getUserName());
            holder.dateText.setText(Utils.formatRelativeTime(Utils.parseDateTimeMillis(idea.getCm_time())));
            // The like view's selected state shows whether this user liked the idea.
            boolean isClickGood = idea.getIs_click_good();
            holder.likeText.setSelected(isClickGood);
            int goodNum = idea.getCm_goodnum();
            // Counts of zero or below show empty text rather than "0". The same rule applies to
            // the reply count below.
            if (goodNum > 0) {
                holder.likeText.setText(String.valueOf(goodNum));
            } else {
                holder.likeText.setText("");
            }
            holder.likeText.setTag(R.id.tag_book_id, bookId);
            holder.likeText.setTag(idea);
            holder.likeText.setOnClickListener(clickListener);
            int replayNum = idea.getCm_reply();
            if (replayNum > 0) {
                holder.commentText.setText(String.valueOf(replayNum));
            } else {
                holder.commentText.setText("");
            }
            holder.commentText.setTag(R.id.tag_book_id, bookId);
            holder.commentText.setTag(idea);
            holder.commentText.setOnClickListener(clickListener);
            holder.contentContainer.setTag(R.id.tag_book_id, bookId);
            holder.contentContainer.setTag(idea);
            holder.contentContainer.setOnClickListener(clickListener);
            // The row and container views share the listener but get no tags, so the listener must
            // tell them apart by view.
            holder.itemView.setOnClickListener(clickListener);
            holder.container.setOnClickListener(clickListener);
        }

        @Override
        public int getItemCount() {
            return ideas != null ? ideas.size() : 0;
        }
    }

    /**
     * Looks up every row view once at creation, so binding does no findViewById calls.
     */
    public static class NoteIdeaViewHolder extends RecyclerView.ViewHolder {
        private View container;
        public View contentContainer;
        public RoundImageView avatar;
        public ImageView vipFlag;
        public TextView userName;
        public ImageView quoteIcon;
        public TextView contentText;
        public TextView dateText;
        public TextView likeText;
        public TextView commentText;

        public NoteIdeaViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.note_list_container);
            contentContainer = itemView.findViewById(R.id.note_list_content_container);
            avatar = itemView.findViewById(R.id.note_list_user_avatar);
            vipFlag = itemView.findViewById(R.id.note_list_vip_flag);
            userName = itemView.findViewById(R.id.note_list_user_name);
            quoteIcon = itemView.findViewById(R.id.note_list_quote);
            contentText = itemView.findViewById(R.id.note_list_content);
            dateText = itemView.findViewById(R.id.note_list_date);
            likeText = itemView.findViewById(R.id.note_list_like);
            commentText = itemView.findViewById(R.id.note_list_comment);
        }
    }

    public interface NoteSendListener {
        void onSend(AppDataCache book, int ideaId);
    }
}
