/*
 * Builds the offers card: it inflates the member ads layout into a parent, shows an auto-rotating
 * banner whose images arrive as Base64 text, and fills a ViewFlipper with the names of nearby
 * merchants. Clicks on the banner, the merchant names and the more link go to one optional
 * OnFavorableViewClickedListener, and each call is null-checked first. The constructor also
 * resolves myLocation, so callers can read a non-null location right away. Construct it first,
 * fill it with setFavorableAds and setNearbyFavorable, and call destroy last, because destroy
 * releases the views and the context.
 */
package com.talmetec.ui.home.card;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.model.response.GetMerchantNearByEnvelope;
import com.talmetec.utils.Base64;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class FavorableView {
    private Unbinder unbinder;
    @BindView(R.id.rl_favorable)
    RelativeLayout favorableLayout;
    @BindView(R.id.tv_more)
    TextView more;
    @BindView(R.id.banner_favorable)
    Banner banner;
    @BindView(R.id.vf_favorable_nearby)
    ViewFlipper nearbyFavorable;
    private Context context;
    private Location myLocation;
    /**
     * Public and optional. When it is null, clicks are simply ignored.
     */
    public OnFavorableViewClickedListener onFavorableViewClickedListener;

    /**
     * Replaces the listener the constructor put on more. After this call, onMoreClicked is no
     * longer sent from that view.
     */
    public void setMoreClickListener(View.OnClickListener clickListener) {
        more.setOnClickListener(clickListener);
    }

    public void setOnFavorableViewClickedListener(OnFavorableViewClickedListener onFavorableViewClickedListener) {
        this.onFavorableViewClickedListener = onFavorableViewClickedListener;
    }

    /**
     * eventId is taken from the eventId list at the clicked banner position. merchant is the
     * merchant's display name.
     */
    public interface OnFavorableViewClickedListener {
        void onBannerClicked(String eventId);

        void onMerchantNearClicked(String merchant);

        void onMoreClicked();
    }

    public FavorableView(Context context, ViewGroup viewGroup) {
        // Because a parent is passed, the layout is attached and inflate returns the parent
        // itself. Binding therefore searches the whole parent, so these ids must be unique within
        // it.
        View root = LayoutInflater.from(context).inflate(R.layout.item_home_member_ads, viewGroup);
        unbinder = ButterKnife.bind(this, root);
        this.context = context;
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFavorableViewClickedListener != null) {
                    onFavorableViewClickedListener.onMoreClicked();
                }
            }
        });
        // The location is resolved only here. Call updateLocation again for a fresh value.
        updateLocation();
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(Location myLocation) {
        this.myLocation = myLocation;
    }

    /**
     * Each of the three paths below (permission denied, lookup failed, lookup done) ends with
     * myLocation set to a non-null Location, using the fixed fallback coordinates whenever no
     * usable fix is found.
     */
    public void updateLocation() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // The passive provider returns only a cached fix from other requests and triggers
                // no new lookup, so it may return null.
                Location location = lm.getLastKnownLocation(
                        LocationManager.PASSIVE_PROVIDER);
                // A fix whose latitude or longitude is exactly zero prints as "0.0" and is treated
                // as missing. For example, a fix at latitude 0.0 falls back to the fixed point.
                if (location == null || String.valueOf(location.getLatitude()).equals("0.0")
                        || String.valueOf(location.getLongitude()).equals("0.0")) {
                    location = new Location(LocationManager.GPS_PROVIDER);
                    location.setLatitude(22.160535);
                    location.setLongitude(113.556204);
                }
                myLocation = location;
            } catch (Exception e) {
                e.printStackTrace();
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(22.160535);
                location.setLongitude(113.556204);
                myLocation = location;
            }
        } else {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(22.160535);
            location.setLongitude(113.556204);
            myLocation = location;
        }
    }

    /**
     * GONE hides the whole card and frees its space in the layout, while INVISIBLE would keep that
     * space.
     */
    public void disable() {
        favorableLayout.setVisibility(View.GONE);
    }

    public void enable() {
        favorableLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The banner advances every 4000 ms. Each entry of adsUrl is Base64 image data rather than a
     * URL. eventId must line up with adsUrl by index: a click at position 2 reports
     * eventId.get(2), and a shorter eventId list throws IndexOutOfBoundsException on that click.
     * adsDesc supplies the titles in the same order.
     */
    public void setFavorableAds(final List<String> adsUrl, final List<String> eventId, List<String> adsDesc) {
        banner.setDelayTime(4000);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                byte[] img = Base64.decode((String) path);
                // decodeByteArray returns null when the bytes are not a decodable image, which
                // leaves the ImageView empty.
                Bitmap bmp = BitmapFactory.decodeByteArray(img, 0, img.length);
                imageView.setImageBitmap(bmp);
            }
        });

        // start runs last, after the images, titles and click listener are set, so the banner
        // begins with its full configuration.
        banner.setImages(adsUrl).setBannerTitles(adsDesc).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (onFavorableViewClickedListener != null) {
                    onFavorableViewClickedListener.onBannerClicked(eventId.get(position));
                }
            }
        }).start();
    }

    /**
     * Appends one clickable TextView per merchant and never removes existing children. Calling it
     * twice shows both lists, an empty list adds nothing, and a null list throws.
     */
    public void setNearbyFavorable(List<GetMerchantNearByEnvelope.Return> merchantList) {
        for (final GetMerchantNearByEnvelope.Return merchant : merchantList) {
            TextView newAdsText = new TextView(context);
            newAdsText.setText(merchant.getMerchant_name());
            newAdsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFavorableViewClickedListener != null) {
                        // The listener receives the merchant name captured in this loop iteration,
                        // not an index.
                        onFavorableViewClickedListener.onMerchantNearClicked(merchant.getMerchant_name());
                    }
                }
            });
            nearbyFavorable.addView(newAdsText);
        }
    }

    /**
     * After this, the bound fields and the context are null, so any later call to a setter,
     * enable, disable or updateLocation throws.
     */
    public void destroy() {
        unbinder.unbind();
        context = null;
    }
}
