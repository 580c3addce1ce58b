/*
 * Stores one resource URL string linked to a drama id and a pending id, mapped to
 * tab_drama_publicity_source. Instances come from the no-argument constructor plus setters, from
 * the three-argument constructor, or from builder(), whose build() lets the base class copy its
 * values through super(b) before the three strings are copied. equals and hashCode combine the
 * base-class result with sourceUrl, dramaId and pendingId in that order. Because of the instanceof
 * check, an object of another class with the same three fields never compares equal.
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
 * 剧本宣传图表
 * </p>
 */
@ApiModel(value = "剧本宣传图表")
@Table(name = "tab_drama_publicity_source")
public class DramaPublicitySource extends BaseEntity implements Serializable{

    /**
     * All three fields are unchecked strings, so empty or null values are stored and compared
     * exactly as given.
     */
    @ApiModelProperty(value = "资源访问路径")
    @Column(name = "`source_url`")
    private String sourceUrl;

    @ApiModelProperty(value = "剧本id")
    @Column(name = "`drama_id`")
    private String dramaId;

    /**
     * Set independently of dramaId, so a row may carry either id, both, or neither.
     */
    @ApiModelProperty(value = "审核纪录id")
    @Column(name = "`pending_id`")
    private String pendingId;

    /**
     * Setters change fields that equals and hashCode read, so an instance already stored in a
     * hash-based collection should not be changed.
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
     * Shows only the three local fields; base-class state is left out.
     */
    public String toString() {
        return "DramaPublicitySource(sourceUrl=" + this.getSourceUrl() + ", dramaId=" + this.getDramaId() + ", pendingId=" + this.getPendingId() + ")";
    }

    public DramaPublicitySource() {
    }

    /**
     * Base values are copied first by super(b); any string never set on the builder stays null.
     */
    protected DramaPublicitySource(DramaPublicitySourceBuilder<?, ?> b) {
        super(b);
        this.sourceUrl = b.sourceUrl;
        this.dramaId = b.dramaId;
        this.pendingId = b.pendingId;
    }

    /**
     * Returns a new builder each time, so separate chains never see each other's values.
     */
    public static DramaPublicitySourceBuilder<?, ?> builder() {
        return new DramaPublicitySourceBuilderImpl();
    }

    /**
     * The base part gets only its implicit no-argument construction; none of these arguments reach
     * it.
     */
    public DramaPublicitySource(final String sourceUrl, final String dramaId, final String pendingId) {
        this.sourceUrl = sourceUrl;
        this.dramaId = dramaId;
        this.pendingId = pendingId;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DramaPublicitySource;
    }

    /**
     * Equal when o is a DramaPublicitySource that accepts this object through canEqual, the base
     * equals agrees, and all three strings match, with null matching only null.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof DramaPublicitySource)) {
            return false;
        } else {
            final DramaPublicitySource other = (DramaPublicitySource) o;
            // The other object decides here, so a subclass that narrows canEqual stays symmetric
            // with this class.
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
     * Each step is result*59 plus the field hash, or 43 for null. With a base hash of 0 and all
     * three fields null, the result is ((0*59+43)*59+43)*59+43 = 152263. Large values wrap on int
     * overflow without error.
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
     * self() returns this so the chained setters keep the concrete type, and build() creates the
     * entity from this builder's staged values.
     */
    private static final class DramaPublicitySourceBuilderImpl extends DramaPublicitySourceBuilder<DramaPublicitySource, DramaPublicitySourceBuilderImpl> {

        @Override
        protected DramaPublicitySourceBuilderImpl self() {
            return this;
        }

        @Override
        public DramaPublicitySource build() {
            return new DramaPublicitySource(this);
        }
    }

    /**
     * The recursive type B is returned by every setter, so a subclass builder can keep chaining
     * its own setters; extending the base builder also admits base-class values in the same chain.
     */
    public abstract static class DramaPublicitySourceBuilder<C extends DramaPublicitySource, B extends DramaPublicitySourceBuilder<C, B>> extends BaseEntityBuilder<C, B> {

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
         * Implemented by the concrete builder to return itself as B.
         */
        @Override
        protected abstract B self();

        @Override
        public abstract C build();

        @Override
        public String toString() {
            return "DramaPublicitySource.DramaPublicitySourceBuilder(super=" + super.toString() + ", sourceUrl=" + this.sourceUrl + ", dramaId=" + this.dramaId + ", pendingId=" + this.pendingId + ")";
        }
    }
}
