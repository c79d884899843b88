package app.zc.com.base.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据库会话，持有本地四张表的 DAO 单例。
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig addressHistoryDaoConfig;
    private final DaoConfig cityHistoryDaoConfig;
    private final DaoConfig contractDaoConfig;
    private final DaoConfig tabNavigationDaoConfig;

    private final AddressHistoryDao addressHistoryDao;
    private final CityHistoryDao cityHistoryDao;
    private final ContractDao contractDao;
    private final TabNavigationDao tabNavigationDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        addressHistoryDaoConfig = daoConfigMap.get(AddressHistoryDao.class).clone();
        addressHistoryDaoConfig.initIdentityScope(type);

        cityHistoryDaoConfig = daoConfigMap.get(CityHistoryDao.class).clone();
        cityHistoryDaoConfig.initIdentityScope(type);

        contractDaoConfig = daoConfigMap.get(ContractDao.class).clone();
        contractDaoConfig.initIdentityScope(type);

        tabNavigationDaoConfig = daoConfigMap.get(TabNavigationDao.class).clone();
        tabNavigationDaoConfig.initIdentityScope(type);

        addressHistoryDao = new AddressHistoryDao(addressHistoryDaoConfig, this);
        cityHistoryDao = new CityHistoryDao(cityHistoryDaoConfig, this);
        contractDao = new ContractDao(contractDaoConfig, this);
        tabNavigationDao = new TabNavigationDao(tabNavigationDaoConfig, this);

        registerDao(AddressHistory.class, addressHistoryDao);
        registerDao(CityHistory.class, cityHistoryDao);
        registerDao(Contract.class, contractDao);
        registerDao(TabNavigation.class, tabNavigationDao);
    }

    /**
     * Clears the identity scopes of all DAOs of this session.
     */
    public void clear() {
        addressHistoryDaoConfig.clearIdentityScope();
        cityHistoryDaoConfig.clearIdentityScope();
        contractDaoConfig.clearIdentityScope();
        tabNavigationDaoConfig.clearIdentityScope();
    }

    public AddressHistoryDao getAddressHistoryDao() {
        return addressHistoryDao;
    }

    public CityHistoryDao getCityHistoryDao() {
        return cityHistoryDao;
    }

    public ContractDao getContractDao() {
        return contractDao;
    }

    public TabNavigationDao getTabNavigationDao() {
        return tabNavigationDao;
    }
}
