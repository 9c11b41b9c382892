/*
 * Maps a stock entity bean's fields onto rows of StockTable, keyed by the symbol column, using
 * JDBC. Every lifecycle callback and business method wraps its superclass call so that
 * __WL_method_state holds a state code while it runs and gets its previous value back afterwards.
 * ejbCreate inserts through __WL_create, which calls __WL_exists to tell a duplicate key apart
 * from other SQL errors. ejbFindByPrimaryKey, ejbLoad, ejbStore and ejbRemove select, update and
 * delete by symbol, with connections taken from the persistence manager given to __WL_setup.
 * __WL_setup must therefore run before any database work, and setEntityContext must run before
 * load, store or remove, which read the key from the stored context.
 */
package examples.ejb.extensions.readMostly;

import java.util.Map;

import weblogic.ejb20.cmp11.rdbms.PersistenceManagerImpl;
import weblogic.ejb20.persistence.spi.CMPBean;

/**
 * Generated CMP RDBMS persistence subclass of
 * examples.ejb.extensions.readMostly.StockWriterBean, mapped to StockTable.
 *
 */
public class StockWriterBean_WebLogic_CMP_RDBMS extends examples.ejb.extensions.readMostly.StockWriterBean
    implements CMPBean
{
    /**
     * Current state code; each wrapper below saves it, sets its own code, and restores the saved
     * value in a finally block, so nested calls unwind correctly.
     */
    private int __WL_method_state;
    private javax.ejb.EntityContext __WL_ctx;
    private javax.ejb.EJBContext __WL_EJBContext;
    /**
     * Busy flag that the container sets and reads through __WL_setBusy and __WL_isBusy; nothing in
     * this class checks it.
     */
    private boolean __WL_busy = false;
    /**
     * Stays null until __WL_setup, so any create, find, load, store or remove before that fails
     * with a NullPointerException.
     */
    private PersistenceManagerImpl __WL_pm = null;


    /**
     * Static and always true here, so ejbStore always issues its UPDATE.
     */
    private static boolean __WL_updateable = true;
    /**
     * Only the array's length (five) is read, in ejbStore, where it sets how many "column = ?"
     * pairs go into the SET clause.
     */
    private boolean isModified[] = new boolean[5];

    //these are for genned code debugging
    private final static boolean __WL_debug =
        System.getProperty("weblogic.ejb20.cmp.rdbms.codegen.debug") != null;
    private final static boolean __WL_verbose =
        System.getProperty("weblogic.ejb20.cmp.rdbms.codegen.verbose") != null;
    /**
     * Platform line separator, placed in finder exception messages before the stack trace text.
     */
    private static String EOL = System.getProperty("line.separator");

    public void __WL_copyFrom(CMPBean bean)
    {
    }

	/**
	 * Inserts the current field values as a new row and returns the symbol as the key; when the
	 * insert fails it reports DuplicateKeyException if a row with that symbol exists, otherwise
	 * the original SQLException.
	 */
	private Object __WL_create()
		throws Exception {
	if (__WL_verbose)
	    System.out.println("StockWriterBean_WebLogic_CMP_RDBMS.__WL_create");
	java.sql.Connection conn = null;
	java.sql.PreparedStatement st = null;
	Object pk = null;
	java.sql.SQLException sqle = null;
	try {
	    try {
	        int idx;
	        // The key is captured before any database work so the duplicate check and the messages
	        // can use it even when the insert fails.
	        pk = symbol;
	        conn = __WL_pm.getConnection();
	        if (__WL_verbose)
		    System.out.println("StockWriterBean_WebLogic_CMP_RDBMS.__WL_create() got connection "+conn);
	        // The placeholder order yearLow, volume, price, symbol, yearHigh must match the idx
	        // sequence below: 1 through 5.
	        String sqlString = "insert into StockTable (yearLow, volume, price, symbol, yearHigh) values (?, ?, ?, ?, ?)";
	        if (__WL_verbose)
		    System.out.println("StockWriterBean_WebLogic_CMP_RDBMS.createMethodName() produced sqlString "+sqlString);
	        st = conn.prepareStatement(sqlString);
	        idx=1;
	        st.setDouble(idx++ , yearLow);
	        st.setLong(idx++ , volume);
	        st.setDouble(idx++ , price);
	        // When setParamNull returns false the symbol is bound as a string; otherwise the
	        // binding is left to it.
	        if (!__WL_pm.setParamNull(st,idx,symbol,"symbol"))
		    st.setString(idx , symbol);
	        // idx moves forward outside the if, so yearHigh lands on parameter 5 whichever branch
	        // binds the symbol.
	        idx++;

	        st.setDouble(idx++ , yearHigh);
	        int rowsAffected = st.executeUpdate();
	        // Any row count other than one counts as a failed create.
	        if (rowsAffected != 1) {
	            //this should never happen
	            throw new Exception("Bean with primary key: '" + pk + "' not created.");
	        }
	    } catch (java.sql.SQLException ex)
	    {
	        // The SQL error is kept rather than thrown, so the code below can still run the
	        // duplicate-key check.
	        sqle = ex;
	    }

	    if (sqle == null)
	        return pk;

	    // the insert failed: report a duplicate key if the row already exists
	    boolean exists;
	    if (__WL_verbose)
	        System.out.println("StockWriterBean_WebLogic_CMP_RDBMS.__WL_create() checking for duplicate key "+conn);
	    try {
	        // __WL_exists gets its own connection while this method's connection is still open;
	        // that one is released only in the finally below.
	        exists = __WL_exists(pk);
	    } catch (Exception ex) {
	        // If the check itself fails, the insert's error is rethrown and the check's error is
	        // dropped.
	        throw sqle;
	    }
	    if (exists)
	        throw new javax.ejb.DuplicateKeyException("Bean with primary key: '" + pk + "' already exists.");

	    // No existing row was found, so the failure was not a duplicate key and the original SQL
	    // error propagates.
	    throw sqle;
	} finally {
            __WL_pm. releaseResources(conn, st, null);
	}
	}


   /**
    * Returns true when at least one row has the given symbol. A key that is not a String fails the
    * cast with a RuntimeException, which passes through unchanged, while checked errors are
    * wrapped in EJBException.
    */
   private boolean __WL_exists(Object aKey) throws Exception {
      if (__WL_verbose)
          System.out.println("StockWriterBean_WebLogic_CMP_RDBMS.exists: "+aKey);
      java.sql.Connection conn = null;
      java.sql.PreparedStatement pstmt = null;
      java.sql.ResultSet rs = null;
     try {
        String pk = (String) aKey;
        conn = __WL_pm. getConnection();
        String existsString = "select * from StockTable where symbol = ?";
        pstmt = conn.prepareStatement(existsString);
        int idx=1;
        if (!__WL_pm. setParamNull(pstmt,idx,pk,"symbol"))
           pstmt.setString(idx,pk);
        rs = pstmt.executeQuery();
        boolean exists;
        if (rs.next()) {
            exists = true;
	    if (__WL_verbose)
		System.out.println("exists returning true");
        }
        else {
            exists = false;
	    if (__WL_verbose)
		System.out.println("exists returning false");
        }
        return exists;
      } catch (java.lang.RuntimeException re) {
	  if (__WL_debug)
	      System.out.println("throwing runtime exception");
	  throw re;
      } catch (java.lang.Exception ex) {
	  if (__WL_debug)
	      System.out.println("throwing ejbeception");
	  throw new javax.ejb.EJBException(ex);
      } finally {
          __WL_pm. releaseResources(conn, pstmt, rs);
      }
   }


    /**
     * Always throws, as does the matching setter, since this entity uses only container-managed
     * transactions.
     */
    public javax.transaction.Transaction __WL_getBeanManagedTransaction()
    {
        throw new weblogic.utils.AssertionError("Entity beans can't have bean-managed transactions");
    }

    public javax.ejb.EJBContext __WL_getEJBContext()
    {
        return __WL_EJBContext;
    }

    public javax.ejb.EntityContext __WL_getEntityContext()
    {
        return null;
    }
   
    public int __WL_getMethodState()
    {
        return __WL_method_state;
    }

    /** get the primary key (the symbol field)
    */
    public Object __WL_getPrimaryKey()
    {
        // The symbol field is the primary key, the same value __WL_create returns.
        return this.symbol;
    }

    public boolean __WL_isBusy()
    {
        return __WL_busy;
    }

    public void __WL_setBeanManagedTransaction(javax.transaction.Transaction tx)
    {
        throw new weblogic.utils.AssertionError("Entity beans can't have bean-managed transactions");
    }

    public void __WL_setBusy(boolean busy)
    {
        __WL_busy = busy;
    }

    public void __WL_setEJBContext(javax.ejb.EJBContext ctx)
    {
        __WL_EJBContext = ctx;
    }

    /** Setup the bean with its persistence manager.
     */
    public void __WL_setup(Map map, 
       weblogic.ejb20.persistence.spi.PersistenceManager spi)
    {
        // The map is ignored; a persistence manager of any other class fails this cast with
        // ClassCastException.
        this.__WL_pm = (weblogic.ejb20.cmp11.rdbms.PersistenceManagerImpl)spi;
    }
    
    /**
     * Runs only the superclass ejbLoad under the load state code, without the table read that
     * ejbLoad performs.
     */
    public void __WL_superEjbLoad()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 16384;
            super.ejbLoad();
        } finally {
            __WL_method_state = curState;
        }
    }

    public void ejbActivate()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 32;
            super.ejbActivate();
        } finally {
            __WL_method_state = curState;
        }
    }

    /**
     * The superclass sets the fields first, and __WL_create then inserts those values, so this
     * order is required. DuplicateKeyException is a checked exception and is caught by the generic
     * handler, so callers receive it wrapped in EJBException.
     */
    public java.lang.String ejbCreate(java.lang.String symbol, double price, long volume)
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 4;
            super.ejbCreate(symbol, price, volume);
            try {
				return (java.lang.String) __WL_create();
            } catch (java.lang.RuntimeException re) {
                if (__WL_debug)
                    System.out.println("throwing runtime exception");
                throw re;
            } catch (java.lang.Exception ex) {
                if (__WL_debug)
                    System.out.println("throwing ejbeception");
                throw new javax.ejb.EJBException(ex);
            } 
        } finally {
            __WL_method_state = curState;
        }
    }

    /**
     * Returns a new instance of this class filled from the matching row, not a key string. Any
     * failure becomes a FinderException whose message carries the stack trace text.
     */
    public java.lang.Object ejbFindByPrimaryKey(java.lang.String pk) 
		throws javax.ejb.FinderException
    {
	if (__WL_verbose)
	    weblogic.utils.Debug.say("StockWriterBean_WebLogic_CMP_RDBMS.findByPrimaryKey" );
	java.sql.Connection conn=null;
	java.sql.PreparedStatement stmt=null;
	java.sql.ResultSet rs = null;
	try {
	   conn = __WL_pm.getConnection();
	} catch (Exception e)
	{
	    // Only nulls are passed here, since no connection was obtained.
	    __WL_pm.releaseResources(conn,stmt,rs);
	    throw new javax.ejb.FinderException("Couldn't get connection: "
                +weblogic.ejb20.cmp11.rdbms.RDBMSUtils.throwable2StackTrace(e));
	}
	// For a null key, setNull below makes the comparison "NULL = symbol", which matches no row
	// under SQL null logic, so the finder throws ObjectNotFoundException.
	String findByPrimaryKeyString = "SELECT yearLow, volume, price, symbol, yearHigh FROM StockTable  WHERE (? = symbol)";
	if (__WL_verbose)
	    System.out.println("Finder produced statement string "+findByPrimaryKeyString);
	examples.ejb.extensions.readMostly.StockWriterBean result = null;
	try {
	    stmt = conn.prepareStatement(findByPrimaryKeyString);
	    if (pk==null)
		stmt.setNull(1,java.sql.Types.VARCHAR);
	    else
		stmt.setString(1,pk);
	   rs = stmt.executeQuery();
	   if (rs.next()) {
	     examples.ejb.extensions.readMostly.StockWriterBean bean = new examples.ejb.extensions.readMostly.StockWriterBean_WebLogic_CMP_RDBMS();
	       bean.yearLow = rs.getDouble(1);
	       bean.volume = rs.getLong(2);
	       bean.price = rs.getDouble(3);
	       bean.symbol = rs.getString(4);
	     if (rs.wasNull())
	        bean.symbol = null;
	       bean.yearHigh = rs.getDouble(5);
	       result = bean;
	    } else {
	       if (__WL_verbose)
	          weblogic.utils.Debug.say("Throwing FinderException because bean wasn't found.");
	       throw new javax.ejb.ObjectNotFoundException("Bean not found in 'findByPrimaryKey'.");
	    }
	} catch (javax.ejb.FinderException findEx) {
	    throw findEx;
	} catch (java.sql.SQLException ex) {
	    throw new javax.ejb.FinderException("Problem in findByPrimaryKey while preparing or executing statement: '" + stmt + "': " + EOL + weblogic.ejb20.cmp11.rdbms.RDBMSUtils.throwable2StackTrace(ex));
	} catch (java.lang.Exception ex) {
	    throw new javax.ejb.FinderException("Exception raised in findByPrimaryKey " + EOL + weblogic.ejb20.cmp11.rdbms.RDBMSUtils.throwable2StackTrace(ex));
	} finally {
	   __WL_pm.releaseResources(conn,stmt,rs);
	}
	// Reached only when a row was read, so result is non-null here.
	return result;
    }

    /**
     * The superclass ejbLoad runs before the select, so any field values it sets are overwritten
     * by the column values read afterwards.
     */
    public void ejbLoad()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 16384;
            super.ejbLoad();
            try {
                if (__WL_verbose)
                    weblogic.utils.Debug.say("StockWriterBean_WebLogic_CMP_RDBMS.ejbLoad" + __WL_ctx.getPrimaryKey());
                java.sql.Connection conn = null;
                java.sql.PreparedStatement pstmt = null;
                java.sql.ResultSet rs = null;
                try {
                    // The key comes from the context stored by setEntityContext; with no context
                    // this throws NullPointerException, which the RuntimeException handler
                    // rethrows.
                    String aKey = (String)__WL_ctx.getPrimaryKey();
                    conn = __WL_pm. getConnection();
                    String ejbLoadString = "select yearLow, volume, price, symbol, yearHigh from  StockTable where symbol = ?";
                    pstmt = conn.prepareStatement(ejbLoadString);
                    int idx=1;
                    if (!__WL_pm. setParamNull(pstmt,idx,aKey,"symbol"))
                       pstmt.setString(idx,aKey);
                    rs = pstmt.executeQuery();
                    if (rs.next()) {
                        idx=1;
                        this.yearLow = rs.getDouble(idx++);
                   this.volume = rs.getLong(idx++);
                   this.price = rs.getDouble(idx++);
                   this.symbol = rs.getString(idx++);
				if (rs.wasNull())
					this.symbol = null;
                   this.yearHigh = rs.getDouble(idx++);
                    } else {
                        if (__WL_verbose)
                            weblogic.utils.Debug.say("StockWriterBean_WebLogic_CMP_RDBMS.ejbLoad could not  find primary key " + aKey);
                        // NoSuchEntityException is unchecked, so it leaves through the
                        // RuntimeException handler unwrapped.
                        throw new javax.ejb.NoSuchEntityException("Bean with primary key: '" + aKey + "' not found.");
                    }
                } finally {
                   __WL_pm. releaseResources(conn, pstmt, rs);
                }
            } catch (java.lang.RuntimeException re) {
                if (__WL_debug)
                    System.out.println("throwing runtime exception");
                throw re;
            } catch (java.lang.Exception ex) {
                if (__WL_debug)
                    System.out.println("throwing ejbeception");
                throw new javax.ejb.EJBException(ex);
            } 
        } finally {
            __WL_method_state = curState;
        }
    }

    public void ejbPassivate()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 64;
            super.ejbPassivate();
        } finally {
            __WL_method_state = curState;
        }
    }

    public void ejbPostCreate(java.lang.String symbol, double price, long volume)
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 8;
            super.ejbPostCreate(symbol, price, volume);
        } finally {
            __WL_method_state = curState;
        }
    }

    /**
     * The superclass ejbRemove runs before the DELETE, so an exception from it prevents the row
     * from being deleted; a DELETE that affects zero rows throws NoSuchEntityException.
     */
    public void ejbRemove()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 16;
	        if (__WL_verbose)
                System.out.println("StockWriterBean_WebLogic_CMP_RDBMS.ejbRemove "+__WL_ctx.getPrimaryKey());
            super.ejbRemove();
            java.sql.Connection conn = null;
            java.sql.PreparedStatement pstmt = null;
            try {
                String aKey = (String)__WL_ctx.getPrimaryKey();
                conn = __WL_pm. getConnection();
                String ejbRemoveString = "delete from StockTable where symbol = ?";
                pstmt = conn.prepareStatement(ejbRemoveString);
                int idx=1;
                if (!__WL_pm. setParamNull(pstmt,idx,aKey,"symbol"))
                   pstmt.setString(idx,aKey);
                int howMany = pstmt.executeUpdate();
                if (howMany==0)
                    throw new javax.ejb.NoSuchEntityException("Bean with primary key: '" + aKey + "' not found.");
            } catch (java.lang.RuntimeException re) {
                if (__WL_debug)
                    System.out.println("throwing runtime exception");
                throw re;
            } catch (java.lang.Exception ex) {
                if (__WL_debug)
                    System.out.println("throwing ejbeception");
                throw new javax.ejb.EJBException(ex);
            } finally {
                __WL_pm. releaseResources(conn, pstmt, null);
            }
        } finally {
            __WL_method_state = curState;
        }
    }

    /**
     * The superclass ejbStore runs first, so field changes it makes are included in the UPDATE.
     */
    public void ejbStore()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 32768;
			if (__WL_verbose)
                System.out.println("StockWriterBean_WebLogic_CMP_RDBMS.ejbStore "+__WL_ctx.getPrimaryKey());
            super.ejbStore();
            if (__WL_updateable) {
                if (__WL_verbose)
                    weblogic.utils.Debug.say("StockWriterBean_WebLogic_CMP_RDBMS.ejbStore: bean is updatable." );
                java.sql.Connection conn = null;
                java.sql.PreparedStatement pstmt = null;
                try {
                    String aKey = (String)__WL_ctx.getPrimaryKey();
                    String sql = null;
                    boolean first = true;
                    int i = 0;
                    StringBuffer buf = new StringBuffer();
                    // One "column = ?" pair is added per entry of the five-slot array, using names
                    // from getColumnName(i), so every column is written on each store. The
                    // bindings below assume that getColumnName order is yearLow, volume, price,
                    // symbol, yearHigh.
                    for (i = 0; i < isModified.length; i++) {
                        if (first) {
                            first = false;
                        } else {
                            buf.append(", ");
                        }
                        buf.append(__WL_pm.getColumnName(i));
                        buf.append(" = ?");
                    }
                    sql = "update StockTable " + "set " + buf.toString() +
                          " where " + "symbol = ?";
                    if (__WL_verbose)
                        weblogic.utils.Debug.say("sql: " + sql);
                    conn = __WL_pm. getConnection();
                    pstmt = conn.prepareStatement(sql);
                    int idx = 1;
                // Parameters 1 to 5 carry the field values and parameter 6 carries the context key
                // for the WHERE clause. Because symbol is also in SET, a symbol field that differs
                // from the context key changes the stored key column.
                pstmt.setDouble(idx++, yearLow);
                pstmt.setLong(idx++, volume);
                pstmt.setDouble(idx++, price);
                if (!__WL_pm. setParamNull(pstmt,idx,symbol,"symbol"))
                pstmt.setString(idx, symbol);
                idx++;
                pstmt.setDouble(idx++, yearHigh);
                if (!__WL_pm. setParamNull(pstmt,idx,aKey,"symbol"))
                pstmt.setString(idx, aKey);
                idx++;
                    int howMany = pstmt.executeUpdate();
                    // Zero rows updated means no row has the context key.
                    if (howMany == 0) {
                        throw new javax.ejb.NoSuchEntityException("Bean with primary key: '" + aKey + "' not found.");
                    }
                } catch (java.lang.RuntimeException re) {
                    if (__WL_debug)
                        System.out.println("throwing runtime exception");
                    throw re;
                } catch (java.lang.Exception ex) {
                    if (__WL_debug)
                        System.out.println("throwing ejbeception");
                    throw new javax.ejb.EJBException(ex);
                } finally {
                    // The statement and connection are closed here one at a time, the connection even
                    // when closing the statement fails; an error while closing replaces any
                    // exception already being thrown.
                    try {
                        try {
                            if (pstmt != null) {
                                pstmt.close();
                            }
                        } finally {
                            __WL_pm.releaseConnection(conn);
                        }
                    } catch (java.lang.Exception e) {
                        if (__WL_debug)
                            e.printStackTrace();
		        		throw new javax.ejb.EJBException(e);
                    }
                }
            }
        } finally {
            __WL_method_state = curState;
        }
    }

    /**
     * All business methods use state code 128 and restore the caller's state on return or on an
     * exception.
     */
    public double get52weekHigh()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 128;
            return super.get52weekHigh();
        } finally {
            __WL_method_state = curState;
        }
    }

    public double get52weekLow()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 128;
            return super.get52weekLow();
        } finally {
            __WL_method_state = curState;
        }
    }

    public double getPrice()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 128;
            return super.getPrice();
        } finally {
            __WL_method_state = curState;
        }
    }

    public java.lang.String getSymbol()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 128;
            return super.getSymbol();
        } finally {
            __WL_method_state = curState;
        }
    }

    public long getVolume()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 128;
            return super.getVolume();
        } finally {
            __WL_method_state = curState;
        }
    }

    /**
     * The context is stored only after the superclass call returns, so if that call throws,
     * __WL_ctx keeps its earlier value.
     */
    public void setEntityContext(javax.ejb.EntityContext ctx)
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 1;
            super.setEntityContext(ctx);
            __WL_ctx = ctx;
        } finally {
            __WL_method_state = curState;
        }
    }

    /**
     * Only the superclass method runs; __WL_ctx keeps the context that was stored earlier.
     */
    public void unsetEntityContext()
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 2;
            super.unsetEntityContext();
        } finally {
            __WL_method_state = curState;
        }
    }

    /**
     * No SQL runs here; new field values reach StockTable only when ejbStore runs.
     */
    public void updateStock(double price, long volume)
    {
        int curState = __WL_method_state;
        try {
            __WL_method_state = 128;
            super.updateStock(price, volume);
        } finally {
            __WL_method_state = curState;
        }
    }

}
