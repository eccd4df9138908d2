/*
 * Holds a request message of twenty fields and gives it value semantics on top of zzapp. reset
 * puts every field at its default and is run by the constructor. contentEquals and computeHash
 * walk the same fields in the same order, plus the inherited bjx, and both treat a null or empty
 * bjx alike. clone gives a copy whose nested messages, entries and sizes are cloned apart from the
 * original. Nested DeviceInfo, GeoInfo, AppInfo and AdRegion values take part through their own
 * contentEquals, computeHash and clone.
 */
package app.ads;

import com.google.android.gms.internal.zzapp;
import com.google.android.gms.internal.zzapt;
import com.google.android.gms.internal.zzapy;

import java.util.Arrays;

public final class AdRequestProto extends zzapp<AdRequestProto> implements Cloneable {
    public GeoInfo geoInfo;
    public DeviceInfo deviceInfo;
    public long elapsedTime;
    public AdRegion settings;
    public String adUnitId;
    public String version;
    public byte[] signature;
    public byte[] extras;
    public int width;
    public int height;
    public AppInfo appInfo;
    public int[] sizes;
    public long lastSeen;
    public String token;
    public String locale;
    public String packageName;
    public byte[] payload;
    public PrivacyLevel[] entries;
    /**
     * Among the numeric fields only timeoutMs starts nonzero: reset sets it to 180000 ms, which is
     * three minutes.
     */
    public long timeoutMs;
    public long updateTime;

    /**
     * Delegating to reset makes a new instance and a reset one start out identical.
     */
    public AdRequestProto() {
        this.reset();
    }

    /**
     * Strings become "", nested messages null, byte arrays and sizes take the zzapy constants bjO
     * and bjH, and entries becomes PrivacyLevel.emptyArray(); the inherited bjx is dropped and bjG
     * goes back to -1. Calling it on a filled instance discards everything set on it.
     */
    public final void reset() {
        this.elapsedTime = 0L;
        this.updateTime = 0L;
        this.adUnitId = "";
        this.width = 0;
        this.height = 0;
        this.entries = PrivacyLevel.emptyArray();
        this.payload = zzapy.bjO;
        this.deviceInfo = null;
        this.extras = zzapy.bjO;
        this.token = "";
        this.locale = "";
        this.geoInfo = null;
        this.packageName = "";
        this.timeoutMs = 180000L;
        this.appInfo = null;
        this.signature = zzapy.bjO;
        this.version = "";
        this.sizes = zzapy.bjH;
        this.lastSeen = 0L;
        this.settings = null;
        this.bjx = null;
        this.bjG = -1;
    }

    /**
     * Returns false at the first difference. Strings compare null-safely with equals, byte arrays
     * with Arrays.equals, entries and sizes through zzapt.equals, and nested messages through
     * their own contentEquals, where null matches only null. Example: two instances differing only
     * in width, 320 against 300, fail at the width check before any nested message is looked at.
     */
    public final boolean contentEquals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else if (!(o instanceof AdRequestProto)) {
            return false;
        } else {
            AdRequestProto other = (AdRequestProto) o;

            if (this.elapsedTime != other.elapsedTime) {
                return false;
            } else if (this.updateTime != other.updateTime) {
                return false;
            } else {
                String value;
                if (this.adUnitId == null) {
                    if (other.adUnitId != null) {
                        return false;
                    }
                } else {
                    value = this.adUnitId;
                    if (!value.equals(other.adUnitId)) {
                        return false;
                    }
                }

                if (this.width != other.width) {
                    return false;
                } else if (this.height != other.height) {
                    return false;
                } else if (!zzapt.equals(this.entries, other.entries)) {
                    return false;
                } else if (!Arrays.equals(this.payload, other.payload)) {
                    return false;
                } else {
                    if (this.deviceInfo == null) {
                        if (other.deviceInfo != null) {
                            return false;
                        }
                    } else if (!this.deviceInfo.contentEquals(other.deviceInfo)) {
                        return false;
                    }

                    if (!Arrays.equals(this.extras, other.extras)) {
                        return false;
                    } else {
                        if (this.token == null) {
                            if (other.token != null) {
                                return false;
                            }
                        } else {
                            value = this.token;
                            if (!value.equals(other.token)) {
                                return false;
                            }
                        }

                        if (this.locale == null) {
                            if (other.locale != null) {
                                return false;
                            }
                        } else {
                            value = this.locale;
                            if (!value.equals(other.locale)) {
                                return false;
                            }
                        }

                        if (this.geoInfo == null) {
                            if (other.geoInfo != null) {
                                return false;
                            }
                        } else if (!this.geoInfo.contentEquals(other.geoInfo)) {
                            return false;
                        }

                        if (this.packageName == null) {
                            if (other.packageName != null) {
                                return false;
                            }
                        } else {
                            value = this.packageName;
                            if (!value.equals(other.packageName)) {
                                return false;
                            }
                        }

                        if (this.timeoutMs != other.timeoutMs) {
                            return false;
                        } else {
                            if (this.appInfo == null) {
                                if (other.appInfo != null) {
                                    return false;
                                }
                            } else if (!this.appInfo.contentEquals(other.appInfo)) {
                                return false;
                            }

                            if (!Arrays.equals(this.signature, other.signature)) {
                                return false;
                            } else {
                                if (this.version == null) {
                                    if (other.version != null) {
                                        return false;
                                    }
                                } else {
                                    value = this.version;
                                    if (!value.equals(other.version)) {
                                        return false;
                                    }
                                }

                                if (!zzapt.equals(this.sizes, other.sizes)) {
                                    return false;
                                } else if (this.lastSeen != other.lastSeen) {
                                    return false;
                                } else {
                                    if (this.settings == null) {
                                        if (other.settings != null) {
                                            return false;
                                        }
                                    } else if (!this.settings.contentEquals(other.settings)) {
                                        return false;
                                    }

                                    // A null bjx and an empty one count as equal, and once this
                                    // side holds data bjx.equals decides alone. Example: this.bjx
                                    // null with other.bjx empty gives true, but with other.bjx
                                    // non-empty gives false.
                                    if (this.bjx != null && !this.bjx.isEmpty()) {
                                        return this.bjx.equals(other.bjx);
                                    } else {
                                        if (other.bjx != null) {
                                            result = !other.bjx.isEmpty() ? false : result;
                                        }

                                        return result;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * super.aA() makes the base copy; its CloneNotSupportedException is rethrown as
     * AssertionError, so callers never see the checked exception despite the throws clause. Each
     * nested message is then replaced by its own clone.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        AdRequestProto copy;
        try {
            copy = (AdRequestProto) super.aA();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }

        // A fresh array is built and each non-null element cloned, so null slots stay null; a null
        // or zero-length entries array is not replaced here.
        if (this.entries != null && this.entries.length > 0) {
            copy.entries = new PrivacyLevel[this.entries.length];

            for (int index = 0; index < this.entries.length; ++index) {
                if (this.entries[index] != null) {
                    copy.entries[index] = (PrivacyLevel) this.entries[index].clone();
                }
            }
        }

        if (this.deviceInfo != null) {
            copy.deviceInfo = (DeviceInfo) this.deviceInfo.clone();
        }

        if (this.geoInfo != null) {
            copy.geoInfo = (GeoInfo) this.geoInfo.clone();
        }

        if (this.appInfo != null) {
            copy.appInfo = (AppInfo) this.appInfo.clone();
        }

        // The copy gets its own sizes array, so writing sizes[i] on it leaves this instance
        // unchanged; zero-length arrays are skipped.
        if (this.sizes != null && this.sizes.length > 0) {
            copy.sizes = (int[]) this.sizes.clone();
        }

        if (this.settings != null) {
            copy.settings = (AdRegion) this.settings.clone();
        }

        return copy;
    }

    // The constant terms stand for fields that always hold their default value.
    public final int computeHash() {
        // Seeds with the class-name hash plus 527, which is 17 * 31, then folds each field in by
        // adding it and multiplying by 31; reordering the terms changes the result.
        int result = (AdRequestProto.class.getName().hashCode() + 527) * 31;
        // Longs fold to an int by XORing the upper 32 bits into the lower ones. Example:
        // elapsedTime = 1L << 32 gives (1L << 32) ^ 1, which casts to 1.
        result = (result + (int) (this.elapsedTime ^ this.elapsedTime >>> 32)) * 31;
        result = (result + (int) (this.updateTime ^ this.updateTime >>> 32)) * 31;
        result = (result + (int) 0L) * 31;
        result = (result + (this.adUnitId == null ? 0 : this.adUnitId.hashCode())) * 31;
        result = (result + this.width) * 31;
        result = (result + this.height) * 31;
        result = (result + 1237) * 31;
        result = (result + zzapt.hashCode(this.entries)) * 31;
        result = (result + Arrays.hashCode(this.payload)) * 31;
        // Null nested messages and null strings add 0, matching contentEquals, where two nulls are
        // equal.
        result = (result + (this.deviceInfo == null ? 0 : this.deviceInfo.computeHash())) * 31;
        result = (result + Arrays.hashCode(this.extras)) * 31;
        result = (result + (this.token == null ? 0 : this.token.hashCode())) * 31;
        result = (result + (this.locale == null ? 0 : this.locale.hashCode())) * 31;
        result = (result + (this.geoInfo == null ? 0 : this.geoInfo.computeHash())) * 31;
        result = (result + (this.packageName == null ? 0 : this.packageName.hashCode())) * 31;
        result = (result + (int) (this.timeoutMs ^ this.timeoutMs >>> 32)) * 31;
        result = (result + (this.appInfo == null ? 0 : this.appInfo.computeHash())) * 31;
        result = (result + Arrays.hashCode(this.signature)) * 31;
        result = (result + (this.version == null ? 0 : this.version.hashCode())) * 31;
        result = (result + 0) * 31;
        result = (result + zzapt.hashCode(this.sizes)) * 31;
        result = (result + (int) (this.lastSeen ^ this.lastSeen >>> 32)) * 31;
        result = (result + (this.settings == null ? 0 : this.settings.computeHash())) * 31;
        // bjx adds its hashCode only when non-empty, so null and empty hash alike, in step with
        // contentEquals.
        return result + (this.bjx != null && !this.bjx.isEmpty() ? this.bjx.hashCode() : 0);
    }
}
