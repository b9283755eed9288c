/*
 * Pairs a view that shows a list of Users entities with a presenter that loads the list and
 * deletes users singly or as a batch.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.db.entity.Users;

import java.util.List;

public interface ActiveContract {

    interface View extends BaseView<Presenter> {
        void showUser(List<Users> users);
    }

    interface Presenter extends BasePresenter {
        void getUserList();

        void deleteUser(Users users);

        void deleteUserList(List<Users> usersList);
    }
}
