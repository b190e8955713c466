/*
 * SQL selection that matches rows whose campaign_id is any of the given ids. The constructor
 * builds the clause once, with one placeholder per id, and the same array serves as its bind
 * arguments, so the placeholders and arguments stay in step. Equality and hashing compare the ids
 * by content and order.
 */
package app.campaign;

import java.util.Arrays;

import app.database.SqlSpecification;

public class CampaignIdSelection extends SqlSpecification {

    public final String[] campaignIds;
    public final String selection;

    public CampaignIdSelection(String... campaignIds) {
        this.campaignIds = campaignIds;
        // buildSelection is final, so calling it from the constructor cannot reach a subclass
        // override.
        selection = buildSelection(campaignIds);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CampaignIdSelection other = (CampaignIdSelection) obj;
        // Order matters: ids a,b and ids b,a give unequal selections.
        return Arrays.equals(campaignIds, other.campaignIds);
    }

    @Override
    public String[] getSelectionArgs() {
        return campaignIds;
    }

    @Override
    public String getSelection() {
        return selection;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(campaignIds);
    }

    /**
     * A null array throws NullPointerException on its length.
     */
    public final String buildSelection(String[] campaignIds) {
        StringBuilder selectionBuilder = new StringBuilder("campaign_id IN (?");
        // The loop starts at 1 because the prefix already holds the first placeholder; three ids
        // give campaign_id IN (?, ?, ?).
        for (int i = 1; i < campaignIds.length; i += 1) {
            selectionBuilder.append(", ?");
        }
        selectionBuilder.append(")");
        return selectionBuilder.toString();
    }
}
