/*
 * Holds a CMS page's attributes, of which only the page URL is read here.
 */
package com.ixravel.solosdk.api.models.objects.cms;

/** A backend CMS page resource. */
public class CmsPage {
    public Attributes attributes;

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
