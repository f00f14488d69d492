/*
 * Base fragment that injects its dependencies on attach and republishes each lifecycle callback as
 * a FragmentEvent on an injected BehaviorSubject, exposed read-only through lifecycleEvents. The
 * UI component is built lazily from the host activity and then reused. Injection happens in
 * onAttach, so lifecycleSubject and compositeDisposable are usable only from that point on.
 * ATTACH, CREATE, CREATE_VIEW, START and RESUME are emitted after the super call, while PAUSE,
 * STOP, DESTROY_VIEW, DESTROY and DETACH are emitted before it.
 */
package com.quavidex.stingray.ui.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.di.UiComponentInjector
import app.viewmodel.Injector
import com.trello.rxlifecycle4.android.FragmentEvent
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

open class BaseFragment : Fragment() {

    private var _fragmentComponent: UiComponentInjector? = null

    /**
     * Throws NullPointerException if read before initFragmentComponent has run, which normally
     * happens in onAttach.
     */
    protected val fragmentComponent: UiComponentInjector
        get() = _fragmentComponent!!

    @Inject
    lateinit var lifecycleSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<FragmentEvent>

    @Inject
    lateinit var compositeDisposable: io.reactivex.rxjava3.disposables.CompositeDisposable

    /**
     * Invoked at the end of onAttach, after injection and the ATTACH event, so the callback can
     * use the injected fields.
     */
    private var attachListener: ((Fragment) -> Unit)? = null

    open val screenName: String? = null

    /**
     * Open so subclasses can supply their own component. The null check keeps the first component
     * if the fragment is attached again.
     */
    open fun initFragmentComponent() {
        if (_fragmentComponent == null) {
            _fragmentComponent = Injector.uiInjector(activity)
        }
    }

    fun setAttachListener(attachListener: ((Fragment) -> Unit)?) {
        this.attachListener = attachListener
    }

    fun lifecycleEvents(): Observable<FragmentEvent> {
        // hide() gives subscribers a plain Observable, so they cannot push events into the subject
        // themselves.
        return lifecycleSubject.hide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initFragmentComponent()
        // Sets lifecycleSubject and compositeDisposable, which the onNext on the next line needs.
        _fragmentComponent!!.injectBaseFragment(this)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
        if (attachListener != null) {
            attachListener!!.invoke(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        // Disposes every subscription added so far. A disposed CompositeDisposable also disposes
        // anything added to it later right away.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }
}
