/*
 * Stores one resource path string tied to a drama id and a pending id, mapped to
 * tab_drama_role_source. It can be built from the no-argument constructor with setters, from the
 * three-argument constructor, or from builder(), where build() copies base values through super(b)
 * and then the three local strings. equals and hashCode join the base-class result with sourceUrl,
 * dramaId and pendingId. The shape matches the publicity-source class, but the instanceof check in
 * equals keeps instances of the two classes from ever comparing equal.
 */
package com.obratix.model.entity;

import com.obratix.model.base.BaseEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * <p>
 * 剧本角色图表
 * </p>
 */
@ApiModel(value = "剧本角色图表")
@Table(name = "tab_drama_role_source")
public class DramaRoleSource extends BaseEntity  implements Serializable{

    /**
     * None of the three strings is checked for format, length or null before storing.
     */
    @ApiModelProperty(value = "资源路径")
    @Column(name = "`source_url`")
    private String sourceUrl;

    @ApiModelProperty(value = "剧本id")
    @Column(name = "`drama_id`")
    private String dramaId;

    /**
     * Kept separately from dramaId, so either one can be null while the other is set.
     */
    @ApiModelProperty(value = "审核纪录id")
    @Column(name = "`pending_id`")
    private String pendingId;

    /**
     * Writes go straight to fields read by equals and hashCode. Changing one after insertion into
     * a HashSet or HashMap moves the hash and can strand the entry.
     */
    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setPendingId(String pendingId) {
        this.pendingId = pendingId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * Lists the three local fields only; the builder's toString also includes base-class values.
     */
    public String toString() {
        return "DramaRoleSource(sourceUrl=" + this.getSourceUrl() + ", dramaId=" + this.getDramaId() + ", pendingId=" + this.getPendingId() + ")";
    }

    public DramaRoleSource() {
    }

    /**
     * super(b) fills base-class state first; unset builder fields leave nulls here.
     */
    protected DramaRoleSource(DramaRoleSourceBuilder<?, ?> b) {
        super(b);
        this.sourceUrl = b.sourceUrl;
        this.dramaId = b.dramaId;
        this.pendingId = b.pendingId;
    }

    /**
     * Every call yields a fresh builder with its own empty staged values.
     */
    public static DramaRoleSourceBuilder<?, ?> builder() {
        return new DramaRoleSourceBuilderImpl();
    }

    /**
     * Only the three local fields are assigned; base-class state comes from its implicit
     * no-argument constructor.
     */
    public DramaRoleSource(final String sourceUrl, final String dramaId, final String pendingId) {
        this.sourceUrl = sourceUrl;
        this.dramaId = dramaId;
        this.pendingId = pendingId;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DramaRoleSource;
    }

    /**
     * Returns true only if o is a DramaRoleSource whose canEqual accepts this object, the base
     * equals agrees, and sourceUrl, dramaId and pendingId all match, with null equal only to null.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DramaRoleSource)) {
            return false;
        } else {
            final DramaRoleSource other = (DramaRoleSource) o;
            // Asking the other object lets a subclass with extra state refuse a plain instance on
            // either side of the comparison.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                final Object this$sourceUrl = this.getSourceUrl();
                final Object other$sourceUrl = other.getSourceUrl();
                if (this$sourceUrl == null) {
                    if (other$sourceUrl != null) {
                        return false;
                    }
                } else if (!this$sourceUrl.equals(other$sourceUrl)) {
                    return false;
                }

                final Object this$dramaId = this.getDramaId();
                final Object other$dramaId = other.getDramaId();
                if (this$dramaId == null) {
                    if (other$dramaId != null) {
                        return false;
                    }
                } else if (!this$dramaId.equals(other$dramaId)) {
                    return false;
                }

                final Object this$pendingId = this.getPendingId();
                final Object other$pendingId = other.getPendingId();
                if (this$pendingId == null) {
                    if (other$pendingId != null) {
                        return false;
                    }
                } else if (!this$pendingId.equals(other$pendingId)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * The hash is folded as result*59 + fieldHash, with 43 standing in for null. For example, a
     * base hash of 2 and a null sourceUrl give 2*59+43 = 161 before dramaId is added. Overflow
     * wraps silently.
     */
    public int hashCode() {
        int result = super.hashCode();
        final Object $sourceUrl = this.getSourceUrl();
        result = result * 59 + ($sourceUrl == null ? 43 : $sourceUrl.hashCode());
        final Object $dramaId = this.getDramaId();
        result = result * 59 + ($dramaId == null ? 43 : $dramaId.hashCode());
        final Object $pendingId = this.getPendingId();
        result = result * 59 + ($pendingId == null ? 43 : $pendingId.hashCode());
        return result;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getDramaId() {
        return this.dramaId;
    }

    public String getPendingId() {
        return this.pendingId;
    }

    /**
     * Only concrete builder; self() returns this, and build() passes the builder to the protected
     * constructor.
     */
    private static final class DramaRoleSourceBuilderImpl extends DramaRoleSourceBuilder<DramaRoleSource, DramaRoleSourceBuilderImpl> {

        @Override
        protected DramaRoleSourceBuilderImpl self() {
            return this;
        }

        @Override
        public DramaRoleSource build() {
            return new DramaRoleSource(this);
        }
    }

    /**
     * C is the built type and B is the builder type returned by each setter, so chains stay typed
     * through subclass builders and can also carry base-class values.
     */
    public abstract static class DramaRoleSourceBuilder<C extends DramaRoleSource, B extends DramaRoleSourceBuilder<C, B>> extends BaseEntityBuilder<C, B> {

        private String sourceUrl;
        private String dramaId;
        private String pendingId;

        public B dramaId(String dramaId) {
            this.dramaId = dramaId;
            return self();
        }

        public B pendingId(String pendingId) {
            this.pendingId = pendingId;
            return self();
        }

        public B sourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
            return self();
        }

        /**
         * The concrete builder returns itself here so the setters can return B.
         */
        @Override
        protected abstract B self();

        @Override
        public abstract C build();

        /**
         * Prints the base builder's toString first, then the three staged strings.
         */
        @Override
        public String toString() {
            return "DramaRoleSource.DramaRoleSourceBuilder(super=" + super.toString() + ", sourceUrl=" + this.sourceUrl + ", dramaId=" + this.dramaId + ", pendingId=" + this.pendingId + ")";
        }
    }
}
