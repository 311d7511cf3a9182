package mvp;

/**
 * The view side of a BasePresenter.
 */
public interface BaseView {
}
