package com.talmetec.presenter.account;

import com.talmetec.contract.account.ActiveContract;
import com.talmetec.db.DaoSession;
import com.talmetec.db.entity.Users;
import com.talmetec.db.service.HistoryService;

import java.util.List;

/**
 * The mobile numbers saved on the device by earlier logins (newest first), for picking one on the
 * login screen, and their removal. They are read from and removed in the local database.
 */
public class ActivePresenter implements ActiveContract.Presenter {

    private final ActiveContract.View view;
    private final HistoryService service;

    public ActivePresenter(ActiveContract.View view, DaoSession daoSession) {
        this.view = view;
        this.service = new HistoryService(daoSession);
    }

    @Override
    public void start() {
        getUserList();
    }

    @Override
    public void getUserList() {
        view.showUser(service.queryActive());
    }

    @Override
    public void deleteUser(Users users) {
        service.deleteActive(users.getId());
    }

    @Override
    public void deleteUserList(List<Users> usersList) {
        service.deleteActiveAll(usersList);
    }
}
