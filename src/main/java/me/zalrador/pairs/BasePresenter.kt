/*
 * Base for presenters that hold their view weakly; view { } runs the block only while that view is
 * still reachable.
 */
package me.zalrador.pairs

open class BasePresenter<T> {
    var view by WeakRefDelegate<T, BasePresenter<T>>()

    open fun onViewAttach(view: T) {
        this.view = view
    }

    open fun onViewDetach() {

    }

    fun view(func: T.() -> Unit) {
        view?.also {
            it.func()
        }
    }
}
