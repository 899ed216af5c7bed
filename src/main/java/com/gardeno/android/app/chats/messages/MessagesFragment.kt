/*
 * The chat argument is handed to MessagesViewModel in onCreate. The list and the click handlers
 * are set up in onViewCreated, and the view model's LiveData is observed in onViewStateRestored
 * under viewLifecycleOwner, so the observers go away with the view. User actions reach the view
 * model as calls, and its state comes back through those observers. A photo pick starts from a
 * view model event, and the picked content is copied to a cache file whose path goes back to the
 * view model.
 */
package com.gardeno.android.app.chats.messages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.squareup.picasso.Picasso
import com.gardeno.android.app.R
import com.gardeno.android.app.core.model.LastMessageChat
import com.gardeno.android.app.core.pref.Session
import com.gardeno.android.app.ui.base.BaseFragment
import com.gardeno.android.app.utils.hideKeyboard
import com.gardeno.common.LoadState
import com.gardeno.common.SimpleTextWatcher
import com.gardeno.livedata.EventObserver
import java.io.File

/**
 * One chat: its messages paged in newest first (shown from the bottom), the message field, send,
 * attach a photo, mute. The chat comes from the arguments; the view model does the work.
 */
class MessagesFragment : BaseFragment() {

    companion object {
        private const val ARG_CHAT = "chat"
        /**
         * This request code marks this fragment's image pick when the result arrives in
         * onActivityResult.
         */
        private const val REQUEST_PICK_IMAGE = 9200

        /**
         * The chat travels as a Parcelable argument, so it comes back with the fragment when the
         * fragment is recreated.
         */
        fun create(chat: LastMessageChat): MessagesFragment = MessagesFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_CHAT, chat) }
        }
    }

    // Both set by MessagesFragment_MembersInjector before onCreate.
    internal lateinit var session: Session
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily, on first access in onCreate, by which time injection has
     * set viewModelFactory.
     */
    private val viewModel: MessagesViewModel by viewModels { viewModelFactory }

    private var adapter: MessagesPagedAdapter? = null

    override fun getScreenName(): String = "messages"

    /**
     * Whatever clickOnBack returns is passed on as this fragment's back result.
     */
    override fun onBackPressed(): Boolean = viewModel.clickOnBack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every create, including after recreation. A missing argument passes null to
        // setChat.
        viewModel.setChat(arguments?.getParcelable(ARG_CHAT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_messages, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each view. It gets the current user's id, and its load-state
        // row's retry button calls clickOnRetry.
        val adapter = MessagesPagedAdapter(session.userId) { viewModel.clickOnRetry() }
        this.adapter = adapter
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Pages arrive newest first; the reversed layout puts the newest message at the bottom.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
            this.adapter = adapter
        }
        view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).setOnRefreshListener { viewModel.refresh() }
        view.findViewById<View>(R.id.btn_back).setOnClickListener { viewModel.clickOnBack() }
        view.findViewById<View>(R.id.btn_mute).setOnClickListener { viewModel.clickOnMute() }
        view.findViewById<View>(R.id.btn_attach).setOnClickListener { viewModel.clickOnAttach() }
        // btn_action is the empty-state button that the emptyState observer labels. Like
        // pull-to-refresh, it reloads.
        view.findViewById<View>(R.id.btn_action).setOnClickListener { viewModel.refresh() }
        val editMessage = view.findViewById<EditText>(R.id.edit_message)
        // Every text change is pushed to the view model, which sends it back through message.
        editMessage.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                viewModel.setMessage(s.toString())
            }
        })
        view.findViewById<View>(R.id.btn_send).setOnClickListener {
            // The keyboard is hidden before the send starts.
            editMessage.hideKeyboard()
            viewModel.clickOnSend()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // requireView is safe here because onViewStateRestored runs after onViewCreated. Each new
        // view registers a fresh set of observers under viewLifecycleOwner.
        val view = requireView()
        viewModel.chat.observe(viewLifecycleOwner, Observer { chat ->
            view.findViewById<TextView>(R.id.txt_name).text = chat?.name
            view.findViewById<Button>(R.id.btn_mute).setText(
                if (chat?.isMuted == true) R.string.messages_unmute else R.string.messages_mute)
            val logoView = view.findViewById<ImageView>(R.id.img_logo)
            // A null chat or a blank logo shows the placeholder without calling Picasso.
            if (chat?.logo.isNullOrBlank()) {
                logoView.setImageResource(R.drawable.placeholder_logo)
            } else {
                Picasso.get().load(chat?.logo).placeholder(R.drawable.placeholder_logo).into(logoView)
            }
        })
        // Both a null list and an empty list show the empty layout over the messages.
        viewModel.pagedMessages.observe(viewLifecycleOwner, Observer { messages ->
            adapter?.submitList(messages)
            view.findViewById<View>(R.id.layout_described_empty).visibility =
                if (messages.isNullOrEmpty()) View.VISIBLE else View.GONE
        })
        // The paging load state drives the adapter's extra row at the end of the list, where the
        // spinner or retry button appears.
        viewModel.loadState.observe(viewLifecycleOwner, Observer { adapter?.setLoadState(it) })
        viewModel.refreshState.observe(viewLifecycleOwner, Observer {
            // The pull-to-refresh spinner shows only while the refresh is InProgress. Failed, done
            // or null states all stop it.
            view.findViewById<SwipeRefreshLayout>(R.id.refresh_layout).isRefreshing = it == LoadState.InProgress
        })
        viewModel.emptyState.observe(viewLifecycleOwner, Observer {
            view.findViewById<TextView>(R.id.txt_title).text = it?.title?.getString(resources)
            view.findViewById<TextView>(R.id.txt_description).apply {
                text = it?.description?.getString(resources)
                // The description and the action button are hidden whenever their text is null or
                // empty. For example, an empty state with no action shows no button.
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            view.findViewById<TextView>(R.id.btn_action).apply {
                text = it?.action?.getString(resources)
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // A null state passes 0 as the resource, which leaves the icon empty.
            view.findViewById<ImageView>(R.id.img_icon).setImageResource(it?.iconRes ?: 0)
        })
        viewModel.message.observe(viewLifecycleOwner, Observer {
            val editMessage = view.findViewById<EditText>(R.id.edit_message)
            // Skipping equal text keeps the cursor; setText calls setMessage back.
            if (editMessage.text?.toString() != (it ?: "")) {
                editMessage.setText(it)
            }
        })
        viewModel.sending.observe(viewLifecycleOwner, Observer {
            // While sending, the progress layer shows and both send and attach are disabled. A
            // null value counts as not sending.
            view.findViewById<View>(R.id.layout_progress).visibility = if (it == true) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.btn_send).isEnabled = it != true
            view.findViewById<View>(R.id.btn_attach).isEnabled = it != true
        })
        viewModel.navigateToPickImageEvent.observe(viewLifecycleOwner, EventObserver {
            // The picker is asked for any image content. Its result returns to onActivityResult
            // under REQUEST_PICK_IMAGE.
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            startActivityForResult(intent, REQUEST_PICK_IMAGE)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Cancelled picks, other request codes and results without a URI are ignored.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            // The picked content is copied to a cache file, since the upload takes a file path; the
            // file's extension gives the upload its content type.
            val resolver = requireContext().contentResolver
            // When the resolver gives no type, or the type maps to no extension, jpg is assumed.
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
            // The timestamp in the name keeps the copies from separate picks apart in the cache
            // directory.
            val file = File(requireContext().cacheDir, "attachment_${System.currentTimeMillis()}.$extension")
            // If openInputStream returns null, nothing is copied and the view model isn't told.
            // Otherwise onPickAttachment runs only after the copy has finished and the output file
            // is closed.
            resolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                viewModel.onPickAttachment(file.path)
            }
        }
    }

    override fun onDestroyView() {
        // Both the list's adapter and the field are cleared, so neither holds on to the destroyed
        // view. The next onViewCreated builds a new adapter.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = null
        adapter = null
        super.onDestroyView()
    }
}
