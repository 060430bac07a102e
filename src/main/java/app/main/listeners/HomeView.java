/*
 * Declares what a home screen view must display: campaigns, cart badge and count, a CMS page,
 * messages and ratings. It is typed against MainView through BaseView.
 */
package app.main.listeners;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.cms.CmsPage;

import java.util.List;

import app.ui2.BaseView;

public interface HomeView extends BaseView<MainView> {
    void hideCampaign();

    void setCartBadge(int i);

    void showCampaign(Campaign campaign);

    void showCartCount(int i);

    void showCmsPage(CmsPage cmsPage);

    void showMessage(String str);

    void showRatingList(List<Rating> list);
}
