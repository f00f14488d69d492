package tf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.AppGraph
import app.ui.binding.CallerGridViewBinding
import app.viewmodel.Injector
import com.quavidex.stingray.features.callLogs.presentation.adapter.CallerGridView
import com.quavidex.stingray.ui.common.BaseFragment
import com.quavidex.stingray.util.ContactActions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The debug home screen's first tab: the caller grid (frequent people and businesses) as the
 * caller grid manager has ranked it.
 */
class HomeTabFragment : BaseFragment() {

    private var loading: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val graph = Injector.from(requireContext()) as AppGraph
        val binding = CallerGridViewBinding.inflate(inflater, container, false)
        // A tap dials the caller, as the call-log tab's grid does.
        val gridView = CallerGridView(binding, graph.picasso()) { ContactActions.dial(requireContext(), it.phoneNumber) }
        gridView.render(emptyList())
        val manager = graph.getCallerGridManager()
        loading = Single.fromCallable { manager.getCallerGridItems() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(gridView::render) { timber.log.Timber.e(it, "Caller grid could not be read") }
        return binding.root
    }

    override fun onDestroyView() {
        loading?.dispose()
        super.onDestroyView()
    }
}
