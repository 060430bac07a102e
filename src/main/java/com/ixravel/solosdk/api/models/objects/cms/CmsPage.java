package com.ixravel.solosdk.api.models.objects.cms;

/** A backend CMS page resource. */
public class CmsPage {
}
