package q6;

/** The same view marker as {@link mvp.MvpView}, under the name some presenters import. */
public interface MvpView extends mvp.MvpView {
}
