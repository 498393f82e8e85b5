/*
 * Mounts BuddiesListAdapter in a RecyclerView inside a Robolectric Activity and reads the bound
 * rows back through their holders. show builds a new activity, adapter and list on every call and
 * overwrites the list field, so row, buttons and placeholder always read the latest list. row
 * idles the main looper first, so pending layout and binding finish before a holder is read. The
 * tests cover name styling, the circle-cropped picture, which button each viewer id sees, clicks
 * that reach the listener with the member as the view's tag, and replacing or clearing rows.
 */
package com.normevo.tgcc.adapters;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normevo.tgcc.R;
import com.normevo.tgcc.model.chat.GroupRecipient;
import com.normevo.tgcc.model.chat.RecipientPicture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BuddiesListAdapterTest {

    /**
     * CREATOR and ADMIN differ only in id and name; both carry the admin flag, while PLAIN and
     * SELF do not.
     */
    private static final GroupRecipient CREATOR = member(1, "Ann", true);
    private static final GroupRecipient ADMIN = member(2, "Bob", true);
    private static final GroupRecipient PLAIN = member(3, "Cy", false);
    private static final GroupRecipient SELF = member(4, "Dee", false);

    /**
     * A new test instance is made for every test, so each test starts with this list empty and
     * collects every view passed to the listener.
     */
    private final List<View> tapped = new ArrayList<>();
    private RecyclerView list;

    private static GroupRecipient member(int id, String name, boolean admin) {
        // An empty info string gives a null address from Utilities.getEncryptedImageUrl, so these
        // members are expected to keep the placeholder drawable, as placeholder(1) asserts.
        return new GroupRecipient(id, name, new RecipientPicture(""), admin);
    }

    private BuddiesListAdapter show(int memberId, boolean makingGroupCreator, GroupRecipient... members) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The members are copied into a new ArrayList, because Arrays.asList gives a fixed-size
        // list. memberId is the fifth constructor argument, and the tests pass 1 (CREATOR's id) or
        // 4 (SELF's id).
        BuddiesListAdapter adapter = new BuddiesListAdapter(activity, new ArrayList<>(Arrays.asList(members)),
                tapped::add, 1, memberId, makingGroupCreator);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return adapter;
    }

    private BuddiesListAdapter.BuddisChatHolder row(int position) {
        // Without idling, pending layout has not run, and findViewHolderForAdapterPosition can
        // return null right after setAdapter or addAll.
        shadowOf(getMainLooper()).idle();
        return (BuddiesListAdapter.BuddisChatHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Each row's button label, null where it is hidden. */
    private List<String> buttons() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView button = row(i).btnAdmin;
            // Only VISIBLE counts as shown, so INVISIBLE and GONE both give null. A result such as
            // [null, null, "Remove", null] then checks labels and visibility in one compare.
            labels.add(button.getVisibility() == View.VISIBLE ? button.getText().toString() : null);
        }
        return labels;
    }

    private boolean placeholder(int position) {
        // Robolectric's shadow keeps the resource id a drawable was created from; once Picasso's
        // decoded bitmap replaces the placeholder, this turns false.
        return shadowOf(row(position).profilePicture.getDrawable()).getCreatedFromResId() == R.drawable.ic_chat_place_holder;
    }

    @Test
    public void listsMembersWithNamesAndCircledPictures() throws Exception {
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        show(1, false, new GroupRecipient(1, "Ann", new RecipientPicture("file://" + picture), true), member(2, "Bob", false));
        // Picasso decodes on its own thread, then hands the result on in a 200 ms batch.
        for (int i = 0; i < 50 && placeholder(0); i++) {
            // Up to 50 rounds stop as soon as row 0 leaves the placeholder. The real sleep lets
            // the background decode run, and the 300 ms of looper time passes the 200 ms batch
            // delay.
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        }

        assertEquals("Ann(Admin)", row(0).txtName.getText().toString());
        assertEquals(0xFF323C47, row(0).txtName.getCurrentTextColor());
        // getTextSize is in pixels; with Robolectric's default density of 1, the 18sp that
        // applyH2TextStyle sets is 18px.
        assertEquals(18, row(0).txtName.getTextSize(), 0);
        assertEquals(0xFF323C47, row(0).btnAdmin.getCurrentTextColor());
        // A crop to the shorter side gives min(40, 20) = 20, so a width of 20 shows the circle
        // transformation ran, not just the raw 40-wide picture.
        assertEquals(20, ((BitmapDrawable) row(0).profilePicture.getDrawable()).getBitmap().getWidth());
        assertTrue(placeholder(1));
        assertEquals("Remove", buttons().get(1));
        assertTrue(row(1).btnAdmin.hasOnClickListeners());
    }

    @Test
    public void adminControlsFollowTheViewersRole() {
        BuddiesListAdapter adapter = show(1, false, CREATOR, PLAIN);
        assertEquals(Arrays.asList("Admin", "Remove"), buttons());
        // Viewer 1 sees its own row labelled Admin with the button disabled, and Remove on Cy.
        assertFalse(row(0).btnAdmin.isEnabled());
        adapter.setMakeAdmin(true);
        // addAll replaces the rows rather than appending to them: Cy becomes row 0 and Ann row 1,
        // so a holder that showed a disabled button is bound again for another member.
        adapter.addAll(new ArrayList<>(Arrays.asList(PLAIN, CREATOR)));
        assertEquals(Arrays.asList("Make Admin", "Admin"), buttons());
        assertTrue("a re-bound row keeps no disabled button", row(0).btnAdmin.isEnabled());

        adapter = show(4, false, CREATOR, ADMIN, PLAIN, SELF);
        adapter.setAdmin(true);
        adapter.notifyDataSetChanged();
        // With the admin flag set, viewer 4 gets Remove only on Cy; the two admin rows and its own
        // row show no button.
        assertEquals(Arrays.asList(null, null, "Remove", null), buttons());

        show(4, false, CREATOR, PLAIN);
        assertEquals(Arrays.asList(null, null), buttons());

        show(4, true, CREATOR, PLAIN);
        // When a creator is being chosen, every row shows Make Creator, the admin's row included.
        assertEquals(Arrays.asList("Make Creator", "Make Creator"), buttons());
    }

    @Test
    public void tapsOnRowAndButtonReachTheListenerWithTheMember() {
        show(1, false, CREATOR, PLAIN);
        row(1).linParent.performClick();
        row(1).btnAdmin.performClick();
        assertEquals(2, tapped.size());
        // The listener gets the tapped view itself, and both the row and its button carry the same
        // member object as their tag.
        assertSame(PLAIN, tapped.get(0).getTag());
        assertSame(PLAIN, tapped.get(1).getTag());
    }

    @Test
    public void addAdminRebindsRowsWithAdminButtons() {
        // addAdmin works on rows already shown, with no addAll call, and gives the same buttons as
        // setAdmin followed by notifyDataSetChanged.
        show(4, false, CREATOR, PLAIN, SELF).addAdmin();
        assertEquals(Arrays.asList(null, "Remove", null), buttons());
    }

    @Test
    public void addAllAndClearReplaceTheRows() {
        BuddiesListAdapter adapter = show(1, false, CREATOR, PLAIN);
        adapter.addAll(new ArrayList<>(Arrays.asList(SELF)));
        assertEquals("Dee", row(0).txtName.getText().toString());
        assertEquals(1, adapter.getItemCount());
        // A null list empties the adapter instead of throwing.
        adapter.addAll(null);
        assertEquals(0, adapter.getItemCount());
        adapter.addAll(new ArrayList<>(Arrays.asList(SELF)));
        adapter.clear();
        shadowOf(getMainLooper()).idle();
        // After clear and an idle, the check is on laid-out child views, so the RecyclerView must
        // really have been told that the rows were removed.
        assertEquals(0, list.getChildCount());
        // A null list passed to the constructor also gives a count of 0, and a null listener is
        // accepted when the adapter is built.
        assertEquals(0, new BuddiesListAdapter(list.getContext(), null, null, 1, 1, false).getItemCount());
    }
}
