/*
 * Goes through the chats tab of HomeActivity against the BackendServer. A newly signed-in account
 * sees one chat, with Bean Bar Centre; the search view filters it, and opening it shows
 * MessagesFragment, whose paged adapter loads messages a page at a time. The test then sends a
 * text, picks and sends an image and mutes the chat, each time waiting until the backend's stored
 * Chat shows the change. chat() finds that stored chat through the user's participant entry.
 */
package com.gardeno.android.app.chats;

import static com.gardeno.android.app.ScreenTests.await;
import static com.gardeno.android.app.ScreenTests.shown;
import static com.gardeno.android.app.ScreenTests.text;
import static com.gardeno.android.app.wallet.WalletTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gardeno.android.app.R;
import com.gardeno.android.app.ScreenTests;
import com.gardeno.android.app.chats.messages.MessagesFragment;
import com.gardeno.android.app.chats.messages.MessagesPagedAdapter;
import com.gardeno.android.app.home.HomeActivity;
import com.gardeno.android.app.places.PlacesTest;
import com.gardeno.android.app.wallet.WalletTests;
import com.gardeno.backend.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Chats: the list and its search, then one chat: its messages, a text and a photo sent, muted. */
@RunWith(RobolectricTestRunner.class)
public class ChatsFragmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        ScreenTests.backend();
    }

    /**
     * Returns the first stored chat with a participant whose entityId is uid, and throws
     * AssertionError when there is none.
     */
    private static BackendServer.Chat chat(BackendServer backend, long uid) {
        for (BackendServer.Chat c : backend.stored(BackendServer.Chat.class)) {
            for (BackendServer.Participant p : c.participants) if (p.entityId == uid) return c;
        }
        throw new AssertionError("no chat of user " + uid);
    }

    @Test
    public void searchFindsTheChat_openedItPagesInMessages_sendsTextAndPhoto_mutes() throws Exception {
        BackendServer backend = ScreenTests.backend();
        // The first element that signIn returns is the user id, boxed as a Long.
        long uid = (Long) WalletTests.signIn(backend.url(), "chats@example.com")[0];
        HomeActivity home = PlacesTest.openHome();

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_chats);
        Fragment chats = shown(home);
        View view = chats.requireView();
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // The new account's chat with its place comes in from the backend
        await("the chats", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bean Bar Centre", text(row(list, 0).itemView, R.id.txt_name));

        view.findViewById(R.id.btn_search_back).performClick();
        SearchView search = view.findViewById(R.id.search_view);
        // Submitting "zz" matches no chat name: the list empties and the description repeats the
        // query.
        search.setQuery("zz", true);
        await("no match", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(chats.getString(R.string.chats_empty_query_description, "zz"),
                ((android.widget.TextView) view.findViewById(R.id.txt_description)).getText().toString());
        // "Bean" matches Bean Bar Centre again, bringing the row back for the click below.
        search.setQuery("Bean", true);
        await("the match", () -> list.getAdapter().getItemCount() == 1);

        // 45 more lines from the place make a second page of messages (the first holds 40)
        BackendServer.Chat stored = chat(backend, uid);
        // Added to the stored chat before it is opened, so they are there for the first fetch;
        // they take ids 1001 to 1045 and the participant id of the chat's first message.
        for (int i = 1; i <= 45; i++) {
            BackendServer.Message line = new BackendServer.Message();
            line.id = 1000 + i; line.participantId = stored.messages.get(0).participantId; line.type = "text"; line.content = "Line " + i;
            stored.messages.add(line);
        }

        row(list, 0).itemView.performClick();
        Fragment messages = shown(home);
        assertTrue(messages instanceof MessagesFragment);
        View chat = messages.requireView();
        RecyclerView lines = chat.findViewById(R.id.recycler_view);
        MessagesPagedAdapter adapter = (MessagesPagedAdapter) lines.getAdapter();
        // Once a page is in, its loading row and the refresh spinner go
        await("the first page loaded", () -> adapter.getCurrentList() != null && adapter.getItemCount() == 40
                && adapter.getCurrentList().size() == 40);
        // The refresh spinner has stopped once the first page is in.
        assertFalse(((SwipeRefreshLayout) chat.findViewById(R.id.refresh_layout)).isRefreshing());
        // Touching position 39, the last item of the first page, makes the paged list load the
        // next one: 46 means the 45 added lines plus the one message the chat already held.
        adapter.getCurrentList().loadAround(39);
        await("the second page loaded", () -> adapter.getItemCount() == 46 && adapter.getCurrentList().size() == 46);
        // With messages present, the empty-state layout stays hidden.
        assertEquals(View.GONE, chat.findViewById(R.id.layout_described_empty).getVisibility());

        ((EditText) chat.findViewById(R.id.edit_message)).setText("Is the terrace open?");
        // The field is only emptied after the send, so the next wait also proves the send went
        // through.
        chat.findViewById(R.id.btn_send).performClick();
        await("the text on the backend", () -> chat(backend, uid).messages.stream()
                .anyMatch(m -> "Is the terrace open?".equals(m.content)));
        await("the field emptied", () -> ((EditText) chat.findViewById(R.id.edit_message)).getText().length() == 0);

        // The picker's answer: a small picture, read through the content resolver
        BufferedImage picture = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        // The 4 x 3 picture is encoded as PNG and registered for the content URI, so the app reads
        // these bytes when it opens that URI.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        Uri uri = Uri.parse("content://photos/1");
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // btn_attach starts an ACTION_GET_CONTENT request for a result; idling lets that start
        // happen.
        chat.findViewById(R.id.btn_attach).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Hands back RESULT_OK with the URI as a picker would, which sets off the upload.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload is stored on the backend as a message of type image.
        await("the photo on the backend", () -> chat(backend, uid).messages.stream().anyMatch(m -> "image".equals(m.type)));

        chat.findViewById(R.id.btn_mute).performClick();
        // Muting is stored on this user's own participant entry in the chat.
        await("the chat muted on the backend", () -> chat(backend, uid).participants.stream()
                .anyMatch(p -> p.entityId == uid && p.isMuted));
    }
}
