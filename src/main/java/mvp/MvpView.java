package mvp;

/** Marker for the view side of a presenter (see com.talnoria.baselib.mvp.AbstractPresenter). */
public interface MvpView {
}
