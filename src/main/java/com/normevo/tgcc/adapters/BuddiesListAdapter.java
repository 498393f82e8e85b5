/*
 * Shows group members in a RecyclerView, with each row holding the member's name (plus "(Admin)"
 * for admins), a profile picture loaded through Picasso, and an action button. The button's
 * visibility and label depend on the viewer's role, which comes from comparing memberId with
 * creatorId and from the isAdmin flag. makeAdmin switches the label between "Make Admin" and
 * "Remove", and makingGroupCreator turns every row's button into "Make Creator". One
 * caller-supplied click listener receives clicks from both the row and the button, and each view
 * is tagged with its GroupRecipient so the listener can tell which member was chosen.
 */
package com.normevo.tgcc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normevo.tgcc.BaseApplication;
import com.normevo.tgcc.R;
import com.normevo.tgcc.customviews.AnyButtonView;
import com.normevo.tgcc.model.chat.GroupRecipient;
import com.normevo.tgcc.utils.Utilities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import k.a.a.a.b_2;

public class BuddiesListAdapter extends RecyclerView.Adapter<BuddiesListAdapter.BuddisChatHolder> {

    View.OnClickListener listener;
    private List<GroupRecipient> buddiesList = new ArrayList<>();

    /**
     * Id of the viewing user, compared against creatorId and against each row's recipient id when
     * a row is bound.
     */
    private int memberId;
    private final int creatorId;
    private boolean isAdmin;
    private boolean makeAdmin;
    private boolean makingGroupCreator;

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    /**
     * Every row is redrawn because whether a row shows its button depends on isAdmin.
     */
    public void addAdmin(){
        try {
            setAdmin(true);
            notifyDataSetChanged();
        }catch (Exception e){
            Utilities.log(e);
        }
    }

    public boolean isMakeAdmin() {
        return makeAdmin;
    }

    /**
     * No redraw is triggered here, so the new label appears only on rows bound after this call.
     */
    public void setMakeAdmin(boolean makeAdmin) {
        this.makeAdmin = makeAdmin;
    }
    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    private Context mContext;

    public class BuddisChatHolder extends RecyclerView.ViewHolder {

        ImageView profilePicture;
        LinearLayout linParent;
        TextView txtName;
        AnyButtonView btnAdmin;

        public BuddisChatHolder(View view) {
            super(view);
            linParent=view.findViewById(R.id.linParent);
            profilePicture = view.findViewById(R.id.profilePicture);
            txtName = view.findViewById(R.id.txtName);
            btnAdmin = view.findViewById(R.id.btnAdmin);

        }
    }
    public BuddiesListAdapter(Context context, List<GroupRecipient> listChatRecipients, View.OnClickListener listener,
                              int creatorId, int memberId, boolean makingGroupCreator) {
        // The caller's list object is kept as is, so addAll and clear change the same list the
        // caller holds.
        buddiesList = listChatRecipients;
        mContext = context;
        this.listener = listener;
        this.creatorId = creatorId;
        setMemberId(memberId);
        this.makingGroupCreator = makingGroupCreator;
    }

    @Override
    public BuddisChatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_groups_buddies, null);
        return new BuddisChatHolder(view);
    }

    @Override
    public void onBindViewHolder(final BuddisChatHolder holder, int position) {

        GroupRecipient groupRecipient = buddiesList.get(position);
        if (groupRecipient != null) {
            try {
                if(groupRecipient.isAdmin()) {
                    // Admins get "(Admin)" appended directly, so a recipient named Sam is shown as
                    // "Sam(Admin)".
                    holder.txtName.setText(groupRecipient.getRecipientName()+"(Admin)");
                }else {
                    holder.txtName.setText(groupRecipient.getRecipientName());
                }
                String url = Utilities.getEncryptedImageUrl(groupRecipient.getRecipientPicture().getImageInfo());
                Picasso.with(mContext).load(url).placeholder(R.drawable.ic_chat_place_holder).transform(new b_2()).into(holder.profilePicture);

                // The creator may manage every other member; other admins may manage only plain members
                if (getMemberId() == creatorId){
                    // On the creator's own row the button is shown but disabled and labelled
                    // "Admin", so the creator cannot act on themselves.
                    if (groupRecipient.getRecipientId() == getMemberId()){
                        holder.btnAdmin.setVisibility(View.VISIBLE);
                        holder.btnAdmin.setEnabled(false);
                        holder.btnAdmin.setText("Admin");
                    }else {
                        holder.btnAdmin.setVisibility(View.VISIBLE);
                        holder.btnAdmin.setEnabled(true);
                        holder.btnAdmin.setText(isMakeAdmin()?"Make Admin":"Remove");
                        // The tag gives the shared listener the member this button belongs to.
                        holder.btnAdmin.setTag(groupRecipient);
                        holder.btnAdmin.setOnClickListener(listener);
                    }
                }else {
                    if (isAdmin()) {
                        // A non-creator admin gets no button on the creator's row, their own row
                        // or any other admin's row; with creatorId 3 and memberId 7, rows 3 and 7
                        // and every admin row hide it.
                        if(groupRecipient.getRecipientId() == creatorId || groupRecipient.getRecipientId() == getMemberId() ||  groupRecipient.isAdmin()){
                            holder.btnAdmin.setVisibility(View.GONE);
                        }else {
                            holder.btnAdmin.setVisibility(View.VISIBLE);
                            holder.btnAdmin.setText(isMakeAdmin() ? "Make Admin" : "Remove");
                            holder.btnAdmin.setTag(groupRecipient);
                            holder.btnAdmin.setOnClickListener(listener);
                        }
                    } else {
                        holder.btnAdmin.setVisibility(View.GONE);
                    }
                }
                // This runs after the role checks, so it overrides their visibility and text on
                // every row, including rows they hid; the enabled state and listener stay as set
                // above.
                if(makingGroupCreator){
                    holder.btnAdmin.setVisibility(View.VISIBLE);
                    holder.btnAdmin.setText("Make Creator");
                }
                // The whole row also reports clicks to the same listener, tagged with the same
                // recipient as the button.
                holder.linParent.setTag(groupRecipient);
                holder.linParent.setOnClickListener(listener);
                BaseApplication.themeManager.applyH2TextStyle(holder.txtName);
                BaseApplication.themeManager.applyCustomFontColor(holder.txtName, "#323C47");
                BaseApplication.themeManager.applyCustomFontColor(holder.btnAdmin, "#323C47");
            } catch (Exception er) {
                Utilities.log(er);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list of 0 items.
        if (buddiesList != null) {
            return buddiesList.size();
        } else {
            return 0;
        }
    }

    public void addAll(ArrayList<GroupRecipient> listChatRecipients) {
        try {
            // A null or empty argument still clears the current rows, so addAll(null) empties the
            // list.
            if (listChatRecipients != null && !listChatRecipients.isEmpty()) {
                buddiesList.clear();
                buddiesList.addAll(listChatRecipients);
            }else{
                buddiesList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }

    }

    public void clear() {
        try {
            // A null list is skipped, but the redraw still happens.
            if (buddiesList != null) {
                buddiesList.clear();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            Utilities.log(e);
        }
    }
}
