/*
 * Renders a bottom bar with an image, a text line and an action button, all filled from a
 * BottomLayoutModuleBean carried in ModuleData. The bean arrives in one of two ways: through
 * bindData, or from the Parcelable saved under ModuleData.KEY when onViewCreated rebuilds the
 * view. Both paths store the bean and call bindViews, which fills blank fields with defaults and
 * pushes them into the widgets that onViewCreated looked up. Tapping the layout or the button
 * sends one or two bean schemes to Router. The button can first put the book on the shelf.
 */
package app.bookmodule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.FilterTextButton;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.bean.BottomLayoutModuleBean;
import com.talnoria.shucheng.modularize.common.BaseModule;
import com.talnoria.shucheng.modularize.common.ModuleData;

import toast.ToastUtil;
import app.glide.ImageLoader;
import booktype.BookType;
import v7.BookRepository;

public class BottomLayoutModuleView extends BaseModule implements View.OnClickListener {
    /**
     * Current bean; bindViews writes its defaults into this object, so they remain after the first
     * bind.
     */
    private BottomLayoutModuleBean bottomBean = null;
    private ModuleData moduleData;
    private TextView titleView;
    private ImageView imageView;
    private FilterTextButton actionButton;

    public BottomLayoutModuleView(Context context) {
        super(context);
    }

    // 绑数据
    private void bindViews() {
        // With no bean yet, nothing is bound and the widgets keep their layout defaults.
        if (bottomBean != null) {
            if (TextUtils.isEmpty(bottomBean.getButtonText())) {
                // Blank fields are filled on the bean itself, not only on the view, so a later
                // rebind of the same bean reads the defaults back.
                bottomBean.setButtonText("加入书架并继续阅读");
            }

            // Without a color string the button keeps its layout background. A string
            // Color.parseColor cannot read throws, and the caller's catch then skips every binding
            // after this one.
            if (!TextUtils.isEmpty(bottomBean.getButtonColor())) {
                actionButton.setBackgroundColor(Color.parseColor(bottomBean.getButtonColor()));
            }

            if (TextUtils.isEmpty(bottomBean.getButtonTextColor())) {
                bottomBean.setButtonTextColor("#ffffff");
            }
            actionButton.setText(bottomBean.getButtonText());
            // An empty text color was already replaced with #ffffff, so parseColor gets a
            // non-empty value here.
            actionButton.setTextColor(Color.parseColor(bottomBean.getButtonTextColor()));

            if (TextUtils.isEmpty(bottomBean.getText())) {
                bottomBean.setText("换一本");
            }

            if (TextUtils.isEmpty(bottomBean.getTextColor())) {
                bottomBean.setTextColor("#212223");
            }
            titleView.setText(bottomBean.getText());
            // Same pattern as the button: the text and its color fall back to defaults before they
            // are applied.
            titleView.setTextColor(Color.parseColor(bottomBean.getTextColor()));

            // An empty image URI leaves the ImageView with whatever drawable it already had.
            if (!TextUtils.isEmpty(bottomBean.getImageUri())) {
                ImageLoader.getInstance().loadImage(contextRef.get(), imageView, bottomBean.getImageUri());
            }
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                                      boolean hasParallax) {
        // The view is inflated once and reused on later calls; attachToRoot is false, so the
        // container only supplies layout params.
        if (contentView==null){
            contentView = LayoutInflater.from(contextRef.get()).inflate(R.layout.module_bottom_layout_view,
                    container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // These widget lookups must happen before bindViews or onClick can touch the views.
        imageView = rootView.findViewById(R.id.imageview);
        titleView = rootView.findViewById(R.id.text);
        actionButton = rootView.findViewById(R.id.button);
        View layout = rootView.findViewById(R.id.layout);

        layout.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        try {
            // Restore path: the bean comes back from the saved ModuleData instead of from
            // bindData.
            if (savedInstanceState != null) {
                moduleData = savedInstanceState.getParcelable(ModuleData.KEY);

                if (moduleData != null) {
                    bottomBean = (BottomLayoutModuleBean) moduleData.getData();
                }
            }

            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindData(ModuleData moduleData) {
        try {
            this.moduleData = moduleData;
            if (moduleData != null) {
                bottomBean = (BottomLayoutModuleBean) moduleData.getData();
            }
            bindViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout) {
            // Tapping the layout navigates to the text scheme and then to the second text scheme,
            // in that order.
            Router.navigate(v.getContext(), bottomBean.getTextScheme());
            Router.navigate(v.getContext(), bottomBean.getTextSecSenScheme());
        } else if (v.getId() == R.id.button) {
            // isAddShelf decides whether the button puts the book on the shelf before navigating;
            // either way the button navigates to the button scheme and then the second button
            // scheme.
            if (bottomBean.isAddShelf()) {
                // If the book is already on the shelf, the addToShelf call is skipped; a toast
                // shows and navigation is posted to the main thread after 100 ms.
                if (BookRepository.isOnShelf(bottomBean.getBookId())) {
                    ToastUtil.show("已加入书架！");
                    Utils.postToMainThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Router.navigate(v.getContext(), bottomBean.getButtonScheme());
                            Router.navigate(v.getContext(), bottomBean.getButtonSenScheme());
                        }
                    }, 100);
                } else {
                    // The book is added with BookType.DEFAULT's code. Navigation runs only from
                    // onCompleted, so when onError fires the user stays on this screen.
                    BookRepository.addToShelf(bottomBean.getBookId(), BookType.DEFAULT.getCode(), new BookRepository.AddShelfCallback() {
                        @Override
                        public void onCompleted() {
                            ToastUtil.show("加入书架成功！");
                            Utils.postToMainThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Router.navigate(v.getContext(), bottomBean.getButtonScheme());
                                    Router.navigate(v.getContext(), bottomBean.getButtonSenScheme());
                                }
                            }, 100);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            } else {
                // Without the shelf step, the same two navigations are posted after 40 ms instead
                // of 100 ms.
                Utils.postToMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Router.navigate(v.getContext(), bottomBean.getButtonScheme());
                        Router.navigate(v.getContext(), bottomBean.getButtonSenScheme());
                    }
                }, 40);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
