/*
 * Immutable value that holds four network flags, built from all four fields for equality, hashing
 * and text. Two instances with the same flags are equal and hash alike, so a new state can be
 * compared with the last one to detect a change.
 */
package app.network;

public final class NetworkState {
    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;

    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final boolean isValidated() {
        return this.isValidated;
    }

    public final boolean isMetered() {
        return this.isMetered;
    }

    public final boolean isNotRoaming() {
        return this.isNotRoaming;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof NetworkState)) return false;
        NetworkState networkState = (NetworkState) other;
        return this.isConnected == networkState.isConnected &&
                this.isValidated == networkState.isValidated &&
                this.isMetered == networkState.isMetered &&
                this.isNotRoaming == networkState.isNotRoaming;
    }

    @Override
    public int hashCode() {
        // Each flag adds 0 or 1 in a base-31 fold; e.g. connected, not validated, metered, not
        // roaming gives ((1*31+0)*31+1)*31+1 = 29823.
        int result = this.isConnected ? 1 : 0;
        result = result * 31 + (this.isValidated ? 1 : 0);
        result = result * 31 + (this.isMetered ? 1 : 0);
        return result * 31 + (this.isNotRoaming ? 1 : 0);
    }

    @Override
    public String toString() {
        return "NetworkState(isConnected=" + this.isConnected +
                ", isValidated=" + this.isValidated +
                ", isMetered=" + this.isMetered +
                ", isNotRoaming=" + this.isNotRoaming + ")";
    }
}
