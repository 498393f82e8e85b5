/*
 * Holds one group member as fixed values: id, display name, picture and admin flag, all set in the
 * constructor and only read afterwards through getters.
 */
package com.normevo.tgcc.model.chat;

public class GroupRecipient {

    private final int recipientId;
    private final String recipientName;
    private final RecipientPicture recipientPicture;
    /**
     * The adapter test builds both of its admin members with this flag set and expects a member's
     * row to read "Ann(Admin)".
     */
    private final boolean admin;

    public GroupRecipient(int recipientId, String recipientName, RecipientPicture recipientPicture, boolean admin) {
        this.recipientId = recipientId;
        this.recipientName = recipientName;
        this.recipientPicture = recipientPicture;
        this.admin = admin;
    }

    public int getRecipientId() {
        return recipientId;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public RecipientPicture getRecipientPicture() {
        return recipientPicture;
    }

    public boolean isAdmin() {
        return admin;
    }
}
