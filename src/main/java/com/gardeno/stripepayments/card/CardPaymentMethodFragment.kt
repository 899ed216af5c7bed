/*
 * Shows a card payment picker with two collapsible sections: a list of saved cards and a form for
 * entering a new card. The fragment forwards user actions to CardPaymentMethodViewModel and
 * redraws the sections from its LiveData for fetching, cards, errors, selection and the save flag.
 * The BasePaymentFragment getters read which section is visible to decide whether to report a
 * saved card, new-card params or neither. Injection must run in onAttach before the view model is
 * first read, and observers attach only once the view's state has been restored.
 */
package com.gardeno.stripepayments.card

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.gardeno.stripepayments.BasePaymentFragment
import com.gardeno.stripepayments.R as R2
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.CardMultilineWidget
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class CardPaymentMethodFragment : BasePaymentFragment() {
    companion object
    /**
     * Created lazily on first access, so it is only safe to touch after onAttach has injected
     * viewModelFactory.
     */
    private val viewModel: CardPaymentMethodViewModel by viewModels {
        viewModelFactory
    }
    private lateinit var adapter: CardPaymentMethodAdapter
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Reports the selected saved card only while the saved list is visible and the fragment is
     * resumed. The isResumed check runs first, so requireView is never reached once the view is
     * gone.
     */
    override fun getPaymentMethod(): PaymentMethod? {
        if (isResumed && requireView().findViewById<RecyclerView>(R2.id.recycler).visibility == View.VISIBLE) {
            return viewModel.selectedPaymentMethod.value
        }
        return null
    }

    /**
     * Builds create params from the new-card form only when that section is expanded. A null card
     * from the widget makes the whole result null.
     */
    override fun getCreateParams(): PaymentMethodCreateParams? {
        if (isResumed && requireView().findViewById<LinearLayout>(R2.id.layout_new_card).visibility == View.VISIBLE) {
            val card = requireView().findViewById<CardMultilineWidget>(R2.id.input_card_multiline).card
            return card?.let { PaymentMethodCreateParams.create(it.toPaymentMethodParamsCard(), null) }
        }
        return null
    }

    /**
     * Calls requireView without a resume guard, so it must be called while the view exists. A null
     * loading value counts as false.
     */
    override fun getCanSavePaymentMethod(): Boolean? {
        return requireView().findViewById<LinearLayout>(R2.id.layout_new_card).visibility == View.VISIBLE && viewModel.loading.value ?: false
    }

    override fun onAttach(context: Context) {
        // Injection comes before super so viewModelFactory is set before any lazy view-model
        // access.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R2.layout.fragment_card_payment_method, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A tap on a row stores that card as the selection. The adapter then hears about the
        // change back through the selectedPaymentMethod observer.
        adapter = CardPaymentMethodAdapter {
            viewModel.setSelectedPaymentMethod(it)
        }

        requireView().findViewById<RecyclerView>(R2.id.recycler).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R2.id.recycler).setHasFixedSize(false)
        requireView().findViewById<RecyclerView>(R2.id.recycler).adapter = adapter
        requireView().findViewById<Button>(R2.id.btn_empty).setOnClickListener {
            viewModel.refresh()
        }
        // Expanding one section collapses the other one
        requireView().findViewById<FrameLayout>(R2.id.layout_new_title).setOnClickListener {
            TransitionManager.beginDelayedTransition(requireView().findViewById(R2.id.container))
            val expand = requireView().findViewById<LinearLayout>(R2.id.layout_new_card).visibility != View.VISIBLE
            setNewCardExpanded(expand)
            if (expand && viewModel.paymentMethods.value?.isEmpty() == false) {
                setSavedCardsExpanded(!expand)
            }
        }
        requireView().findViewById<FrameLayout>(R2.id.layout_saved_title).setOnClickListener {
            // With no cards, tapping does nothing. The saved section has no content to expand.
            if (viewModel.paymentMethods.value?.isEmpty() == false) {
                TransitionManager.beginDelayedTransition(requireView().findViewById(R2.id.container))
                val expand = requireView().findViewById<RecyclerView>(R2.id.recycler).visibility != View.VISIBLE
                setSavedCardsExpanded(expand)
                if (expand) {
                    setNewCardExpanded(!expand)
                }
            }
        }
        // Starts non-clickable. The paymentMethods observer enables it once a non-empty list
        // arrives.
        requireView().findViewById<FrameLayout>(R2.id.layout_saved_title).isClickable = false
        // The checkbox state is held as the view model's loading value. The loading observer
        // writes it back, and setting isChecked to the same value fires no listener, so the round
        // trip ends there.
        requireView().findViewById<CheckBox>(R2.id.check_save).setOnCheckedChangeListener { _, checked ->
            viewModel.setLoading(checked)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they drop with the view. They replay the
        // latest values when a new view is created.
        viewModel.fetching.observe(viewLifecycleOwner, Observer {
            if (it) {
                TransitionManager.beginDelayedTransition(requireView().findViewById(R2.id.container))
                requireView().findViewById<ConstraintLayout>(R2.id.layout_empty).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R2.id.recycler).visibility = View.GONE
            }
            requireView().findViewById<ProgressBar>(R2.id.progress_bar).visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.paymentMethods.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                TransitionManager.beginDelayedTransition(requireView().findViewById(R2.id.container))
                // An empty list shows the no-cards message without a retry button and opens the
                // new-card form, since it is the only option left.
                if (it.isEmpty()) {
                    requireView().findViewById<FrameLayout>(R2.id.layout_saved_title).isClickable = false
                    requireView().findViewById<ImageView>(R2.id.img_saved_expand).visibility = View.GONE
                    (requireView().findViewById(R2.id.txt_empty) as TextView).setText(R2.string.stripe_payments_no_cards)
                    requireView().findViewById<Button>(R2.id.btn_empty).visibility = View.INVISIBLE
                    requireView().findViewById<RecyclerView>(R2.id.recycler).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R2.id.layout_empty).visibility = View.VISIBLE
                    setNewCardExpanded(true)
                } else {
                    requireView().findViewById<FrameLayout>(R2.id.layout_saved_title).isClickable = true
                    requireView().findViewById<ImageView>(R2.id.img_saved_expand).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R2.id.layout_empty).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R2.id.recycler).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<FrameLayout>(R2.id.layout_saved_title).isClickable = false
                requireView().findViewById<ImageView>(R2.id.img_saved_expand).visibility = View.GONE
            }
            adapter.setItems(it)
        })
        viewModel.hasError.observe(viewLifecycleOwner, Observer {
            if (it) {
                TransitionManager.beginDelayedTransition(requireView().findViewById(R2.id.container))
                (requireView().findViewById(R2.id.txt_empty) as TextView).setText(R2.string.stripe_payments_no_customer)
                requireView().findViewById<Button>(R2.id.btn_empty).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R2.id.recycler).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R2.id.layout_empty).visibility = View.VISIBLE
                setNewCardExpanded(true)
            } else {
                requireView().findViewById<Button>(R2.id.btn_empty).visibility = View.INVISIBLE
            }
        })
        viewModel.selectedPaymentMethod.observe(viewLifecycleOwner, Observer {
            adapter.setSelectedId(it?.id)
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<CheckBox>(R2.id.check_save).isChecked = it
        })
    }

    private fun setNewCardExpanded(expand: Boolean) {
        // The arrow turns 180 degrees when open and back to 0 when closed, animated from its
        // current angle.
        requireView().findViewById<ImageView>(R2.id.img_new_expand).animate().rotation(if (expand) 180F else 0F)
        requireView().findViewById<LinearLayout>(R2.id.layout_new_card).visibility = if (expand) View.VISIBLE else View.GONE
    }

    private fun setSavedCardsExpanded(expand: Boolean) {
        requireView().findViewById<ImageView>(R2.id.img_saved_expand).animate().rotation(if (expand) 180F else 0F)
        requireView().findViewById<RecyclerView>(R2.id.recycler).visibility = if (expand) View.VISIBLE else View.GONE
    }
}
