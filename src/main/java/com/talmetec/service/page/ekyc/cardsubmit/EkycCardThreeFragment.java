/*
 * Lets the user pick a country or area and then an identity card type, records both choices in the
 * shared params and submits them. A country list from liveCountries builds the country picker and
 * preselects an entry, or asks the presenter for the list when it is empty. Choosing a country
 * clears any card type and requests that country's type rules, which come back through
 * liveCardTypes and refill the card type picker. The Next button checks that both codes are set
 * before calling cardInfoSubmit.
 */
package com.talmetec.service.page.ekyc.cardsubmit;

import android.view.View;

import com.talmetec.common.model.app.DictionaryBean;
import com.talmetec.common.page.adapter.CommonSpinnerAdapter;
import com.talmetec.common.page.dialog.SelectBottomDialog;
import com.talmetec.service.LR;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentEkycCardThreeBinding;
import com.talmetec.service.model.C1IdTypeBean;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class EkycCardThreeFragment extends EkycCardChildFragment<ServiceFragmentEkycCardThreeBinding> {

    /**
     * Currently chosen country. Card type lists arriving through liveCardTypes are ignored while
     * it is null, so they only apply after a country has been chosen.
     */
    private C1IdTypeBean c1IdTypeBean;
    /**
     * Stays null until a non-empty country list arrives, so tapping the country field does nothing
     * before then.
     */
    private SelectBottomDialog mCountryDialog;

    /**
     * Created once with an empty list. getIdentityTypeRulesSuccess refills its list in place, so
     * mCardTypeDialog keeps showing the same adapter.
     */
    private CommonSpinnerAdapter<DictionaryBean> cardTypesSelectAdapter;
    private SelectBottomDialog mCardTypeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_ekyc_card_three;
    }

    @Override
    protected void initView() {
        cardTypesSelectAdapter = new CommonSpinnerAdapter<>(mContext, com.talmetec.common.R.layout.common_item_select_text, new ArrayList<>(), "name");
        mCardTypeDialog = new SelectBottomDialog(mContext, cardTypesSelectAdapter, LR.string.BuddyClientVerifyUpdateComponent_labPopViewCertificateType);

        // A tap only takes effect when shareData is present, since setDictionaryBean writes into
        // shareData.params.
        cardTypesSelectAdapter.setOnClickListener((bean, i) -> {
            if (shareData != null) {
                setDictionaryBean(bean);
                mCardTypeDialog.dismiss();
            }
        });
    }

    @Override
    protected void initListener() {
        // Listeners are only attached if shareData exists when this runs; otherwise none of the
        // three controls respond.
        if (shareData != null) {
            mViewBinding.btnNext.setOnClickListener(new ClickProxy(view -> {
                // The country is checked before the card type. The first missing code shows its
                // toast and stops, so only one message appears per tap.
                if (CodeUtils.isEmpty(shareData.params.getIdentityAreaCode())) {
                    shareData.msgText.setToastMsg(LR.string.BuddyClientVerifyUpdateComponent_labTipSelectCountries);
                    return;
                }
                if (CodeUtils.isEmpty(shareData.params.getIdentityTypeCode())) {
                    shareData.msgText.setToastMsg(LR.string.BuddyClientVerifyUpdateComponent_labTipSelectCertificateType);
                    return;
                }
                if (presenter != null) {
                    presenter.cardInfoSubmit(shareData.params.getIdentityAreaCode(), shareData.params.getIdentityTypeCode(), shareData.params.getIdentityAreaName());
                }
            }));
            mViewBinding.flCountry.setOnClickListener(new ClickProxy(view -> {
                if (mCountryDialog != null) {
                    mCountryDialog.show(getChildFragmentManager(), "mCountryDialog");
                }
            }));
            // The card type dialog always exists because initView builds it, but its list stays
            // empty until type rules for a chosen country arrive.
            mViewBinding.flCardType.setOnClickListener(new ClickProxy(view -> mCardTypeDialog.show(getChildFragmentManager(), "mCardTypeDialog")));
        }
    }

    @Override
    protected void initObserve() {
        // A null or empty list asks the presenter to fetch countries; a non-empty list builds the
        // picker directly.
        shareData.liveCountries.observe(this, countries -> {
            if (CodeUtils.isEmpty(countries)) {
                if (presenter == null) return;
                presenter.getC1IdTypeList();
            } else {
                getC1IdTypeListSuccess(countries);
            }
        });
        shareData.liveCardTypes.observe(this, cardTypes -> {
            if (c1IdTypeBean == null) return;
            getIdentityTypeRulesSuccess(cardTypes);
        });
    }

    /**
     * Each call builds a new adapter and dialog, replacing any earlier mCountryDialog. It then
     * preselects the saved area code if it is in the list, otherwise the entry whose value is
     * "13", otherwise nothing. For example, with no saved code and entries valued "7" and "13",
     * "13" is chosen. Either choice goes through setC1IdType, so any card type already chosen is
     * cleared.
     */
    public void getC1IdTypeListSuccess(List<C1IdTypeBean> beans) {
        if (CodeUtils.isEmpty(beans)) {
            return;
        }

        CommonSpinnerAdapter<C1IdTypeBean> adapter = new CommonSpinnerAdapter<>(mContext, com.talmetec.common.R.layout.common_item_select_text, beans, "label");
        mCountryDialog = new SelectBottomDialog(mContext, adapter, LR.string.BuddyClientVerifyUpdateComponent_labPopViewCountries);
        adapter.setOnClickListener((bean, i) -> {
            setC1IdType(bean);
            mCountryDialog.dismiss();
        });

        String identityAreaCode = null;
        if (shareData.params != null && CodeUtils.isNotEmpty(shareData.params.getIdentityAreaCode())) {
            identityAreaCode = shareData.params.getIdentityAreaCode();
        }
        if (identityAreaCode != null) {
            for (C1IdTypeBean bean : beans) {
                if (bean.getValue().equals(identityAreaCode)) {
                    setC1IdType(bean);
                    return;
                }
            }
        }

        // fall back to the default area code
        for (C1IdTypeBean bean : beans) {
            if (bean.getValue().equals("13")) {
                setC1IdType(bean);
                return;
            }
        }
    }


    /**
     * The area code and name are stored before the request, because the request reads the code
     * back from shareData.params. The card type code, name and text are cleared because a type
     * from the old country may not exist under the new one.
     */
    private void setC1IdType(C1IdTypeBean bean) {
        this.c1IdTypeBean = bean;
        shareData.params.setIdentityAreaCode(bean.getValue());
        shareData.params.setIdentityAreaName(bean.getLabel());
        mViewBinding.etCountry.setText(bean.getLabel());
        shareData.params.setIdentityTypeCode(null);
        shareData.params.setIdentityTypeName(null);
        mViewBinding.etCardType.setText("");

        presenter.getSystemParamIdentityTypeRules(shareData.params.getIdentityAreaCode());
    }

    /**
     * The adapter's list is replaced and redrawn before any selection. If a saved type code
     * matches an entry, that entry is reselected. If a saved code matches nothing, no type is
     * chosen. If no code is saved, the first entry is taken. After setC1IdType runs the code is
     * null, so a country change leads to the first type being picked.
     */
    private void getIdentityTypeRulesSuccess(List<DictionaryBean> beans) {

        cardTypesSelectAdapter.getList().clear();
        cardTypesSelectAdapter.getList().addAll(beans);
        cardTypesSelectAdapter.notifyDataSetChanged();

        if (CodeUtils.isNotEmpty(beans)) {
            String identityTypeCode = null;
            if (shareData.params != null && CodeUtils.isNotEmpty(shareData.params.getIdentityTypeCode())) {
                identityTypeCode = shareData.params.getIdentityTypeCode();
            }
            if (identityTypeCode != null) {
                for (DictionaryBean bean : beans) {
                    if (bean.getCode().equals(identityTypeCode)) {
                        setDictionaryBean(bean);
                        return;
                    }
                }
            } else {
                setDictionaryBean(beans.get(0));
            }
        }
    }

    private void setDictionaryBean(DictionaryBean bean) {
        shareData.params.setIdentityTypeCode(bean.getCode());
        shareData.params.setIdentityTypeName(bean.getName());
        mViewBinding.etCardType.setText(bean.getName());
        // shareData.isPass() is evaluated after the new type code has been stored.
        mViewBinding.tvHintPass.setVisibility(shareData.isPass() ? View.VISIBLE : View.GONE);
    }
}
