// Stand-in for the host messenger app's account entity store factory (com.tencent.mobileqq.data.QQEntityManagerFactory).
package com.tencent.mobileqq.data;

import com.tencent.mobileqq.persistence.EntityManagerFactory;

/** The entity store factory of an account, named by the account. */
public class QQEntityManagerFactory extends EntityManagerFactory {
    public QQEntityManagerFactory(String account) {
        super(account);
    }
}
