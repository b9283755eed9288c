/*
 * Reads and replaces the locally stored exchange gift catalogue through greenDAO. Each searchGift
 * overload starts by clearing the instance list of conditions and then collects filter conditions
 * into it. It turns them into an Observable whose query runs only when subscribed. Conditions from
 * different filters are joined with AND, while the ranges inside one range list are joined with
 * OR. batchUpdateGiftData swaps the whole table for a new list, and countGift and clearGiftData
 * work on the same table.
 */
package com.talmetec.db.service;

import com.talmetec.db.DaoSession;
import com.talmetec.db.ExchangeGiftDao;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.utils.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ExchangeGiftService {

    /**
     * Map keys for the inclusive lower bound (GTE) and upper bound (LTE) of each range passed to
     * the list-based searchGift.
     */
    public static final String LTE = "LTE";
    public static final String GTE = "GTE";
    DaoSession daoSession;
    /**
     * Observables returned by searchGift copy the conditions from this list when they are built,
     * so a later call does not change the query of an earlier observable.
     */
    ArrayList<WhereCondition> and = new ArrayList<>();

    public ExchangeGiftService(DaoSession session) {
        this.daoSession = session;
    }

    /**
     * The table is emptied first and the list is then saved in one transaction, so the rows that
     * were there before do not stay next to the new ones.
     */
    public void batchUpdateGiftData(final List<ExchangeGift> exchangeGifts) {
        daoSession.getExchangeGiftDao().deleteAll();
        daoSession.getExchangeGiftDao().saveInTx(exchangeGifts);
    }

    /**
     * Counts rows with a COUNT query without loading any entities.
     */
    public long countGift() {
        return daoSession.getExchangeGiftDao().queryBuilder().count();
    }


    public void clearGiftData() {
        daoSession.getExchangeGiftDao().deleteAll();
    }

    /**
     * Each map in totalPoint or amount is one range read from its GTE and LTE keys, and ranges
     * from the same list are ORed. The productSubType values are matched against the Category
     * column with IN. pointType must match exactly, and productName matches either name column as
     * a substring. A null or empty argument adds no condition.
     */
    public Observable<List<ExchangeGift>> searchGift(final List<Map<String, Double>> totalPoint, final List<String> productSubType, final List<Map<String, Double>> amount,
                                                     final String pointType, final String productName) {
        and.clear();
        // This builder is only used to build OR conditions; every query below runs on a fresh
        // queryBuilder inside subscribe.
        final QueryBuilder<ExchangeGift> builder = daoSession.getExchangeGiftDao().queryBuilder();
        if (totalPoint !=  null && totalPoint.size() > 0) {
            WhereCondition[] where = new WhereCondition[totalPoint.size()];
            for (int i = 0; i < totalPoint.size(); i++) {
                // BETWEEN includes both ends, so a map with GTE 100 and LTE 500 matches points
                // from 100 through 500.
                Map<String, Double> entry = totalPoint.get(i);
                where[i] = ExchangeGiftDao.Properties.Point.between(entry.get(GTE), entry.get(LTE));
            }
            // greenDAO's or takes two conditions plus varargs, so a single range is added as it
            // is. Three or more ranges pass their tail as an array: for three ranges the call is
            // or(where[0], where[1], [where[2]]).
            if (totalPoint.size() == 1) {
                and.add(where[0]);
            } else if (totalPoint.size() == 2) {
                and.add(builder.or(where[0], where[1]));
            } else {
                and.add(builder.or(where[0], where[1], Arrays.copyOfRange(where, 2, where.length)));
            }
        }

        // Amount ranges follow the same rules as the point ranges above and form one more AND-ed
        // condition.
        if (amount !=  null && amount.size() > 0) {
            WhereCondition[] amountWhere = new WhereCondition[amount.size()];
            for (int i = 0; i < amount.size(); i++) {
                Map<String, Double> entry = amount.get(i);
                amountWhere[i] = ExchangeGiftDao.Properties.Amount.between(entry.get(GTE), entry.get(LTE));
            }
            if (amount.size() == 1) {
                and.add(amountWhere[0]);
            } else if (amount.size() == 2) {
                and.add(builder.or(amountWhere[0], amountWhere[1]));
            } else {
                and.add(builder.or(amountWhere[0], amountWhere[1], Arrays.copyOfRange(amountWhere, 2, amountWhere.length)));
            }
        }

        if (productSubType != null && productSubType.size() > 0) {
            // IN matches a gift whose Category equals any of the listed values.
            and.add(ExchangeGiftDao.Properties.Category.in(productSubType));
        }

        if (!StringUtils.isEmpty(pointType)) {
            and.add(ExchangeGiftDao.Properties.PointType.eq(pointType));
        }

        if (!StringUtils.isEmpty(productName)) {
            // Both name columns use LIKE with % on each side, so the text may appear anywhere in
            // either name.
            and.add(builder.or(ExchangeGiftDao.Properties.ProductNameZh.like("%" + productName + "%")
                    , ExchangeGiftDao.Properties.ProductNameEn.like("%" + productName + "%")));
        }

        // With no filters at all, the query returns every gift.
        if (and.size() == 0) {
            return Observable.create(new ObservableOnSubscribe<List<ExchangeGift>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ExchangeGift>> e) throws Exception {
                    // The query runs on subscription and again for each new subscriber, so the
                    // result reflects the table at that moment.
                    e.onNext(daoSession.getExchangeGiftDao().queryBuilder().build().list());
                }
            });
        } else if (and.size() == 1) {
            final WhereCondition only = and.get(0);
            return Observable.create(new ObservableOnSubscribe<List<ExchangeGift>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ExchangeGift>> e) throws Exception {
                    e.onNext(daoSession.getExchangeGiftDao().queryBuilder().where(only).build().list());
                }
            });
        } else {
            // Three conditions A, B and C give first = A and rest = [B, C], which where joins as A
            // AND B AND C.
            final WhereCondition first = and.remove(0);
            final WhereCondition[] rest = and.toArray(new WhereCondition[and.size()]);
            return Observable.create(new ObservableOnSubscribe<List<ExchangeGift>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ExchangeGift>> e) throws Exception {
                    e.onNext(daoSession.getExchangeGiftDao().queryBuilder().where(first, rest).build().list());
                }
            });
        }
    }

    /**
     * Each non-null bound or non-empty string adds one AND-ed condition. Min and max are separate
     * inclusive ge and le conditions, so totalPointMin 100 with totalPointMax 500 keeps points
     * from 100 to 500. Giving only one bound leaves the other side open. Here productType filters
     * Category and productSubType filters the ProductSubType column.
     */
    public Observable<List<ExchangeGift>> searchGift(final Double totalPointMin,
                                                     final Double totalPointMax,
                                                     final String productType,
                                                     final Double amountMin,
                                                     final Double amountMax,
                                                     final String productSubType,
                                                     final String pointType,
                                                     final String productName) {
        and.clear();
        if (totalPointMin != null) {
            and.add(ExchangeGiftDao.Properties.Point.ge(totalPointMin));
        }
        if (totalPointMax != null) {
            and.add(ExchangeGiftDao.Properties.Point.le(totalPointMax));
        }
        if (!StringUtils.isEmpty(productType)) {
            and.add(ExchangeGiftDao.Properties.Category.eq(productType));
        }

        if (amountMin != null) {
            and.add(ExchangeGiftDao.Properties.Amount.ge(amountMin));
        }
        if (amountMax != null) {
            and.add(ExchangeGiftDao.Properties.Amount.le(amountMax));
        }

        if (!StringUtils.isEmpty(productSubType)) {
            and.add(ExchangeGiftDao.Properties.ProductSubType.eq(productSubType));
        }

        if (!StringUtils.isEmpty(pointType)) {
            and.add(ExchangeGiftDao.Properties.PointType.eq(pointType));
        }

        if (!StringUtils.isEmpty(productName)) {
            // a gift matches when either its Chinese or its English name contains the text
            and.add(daoSession.getExchangeGiftDao().queryBuilder().or(
                    ExchangeGiftDao.Properties.ProductNameZh.like("%" + productName + "%"),
                    ExchangeGiftDao.Properties.ProductNameEn.like("%" + productName + "%")));
        }
        // Same three-way split as the list-based search: no condition, one condition, or first
        // plus the rest.
        if (and.size() == 0) {
            return Observable.create(new ObservableOnSubscribe<List<ExchangeGift>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ExchangeGift>> e) throws Exception {
                    e.onNext(daoSession.getExchangeGiftDao().queryBuilder().build().list());
                }
            });
        } else if (and.size() == 1) {
            final WhereCondition only = and.get(0);
            return Observable.create(new ObservableOnSubscribe<List<ExchangeGift>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ExchangeGift>> e) throws Exception {
                    e.onNext(daoSession.getExchangeGiftDao().queryBuilder().where(only).build().list());
                }
            });
        } else {
            // where takes one condition plus varargs. The first condition leaves the shared list
            // here and the remainder is copied here as well.
            final WhereCondition first = and.remove(0);
            final WhereCondition[] rest = and.toArray(new WhereCondition[and.size()]);
            return Observable.create(new ObservableOnSubscribe<List<ExchangeGift>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ExchangeGift>> e) throws Exception {
                    e.onNext(daoSession.getExchangeGiftDao().queryBuilder().where(first, rest).build().list());
                }
            });
        }
    }
}
