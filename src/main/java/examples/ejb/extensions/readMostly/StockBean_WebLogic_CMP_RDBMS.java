/*
 * Maps StockBean's five fields (yearLow, volume, price, symbol, yearHigh) to StockTable rows
 * through JDBC, keyed by the symbol column. A PersistenceManagerImpl handed in by __WL_setup
 * supplies connections, column names and null binding, and releases resources; each database
 * method gets a connection, runs one statement and releases it in finally. Lifecycle and getter
 * methods wrap the StockBean call, saving __WL_method_state, setting their own code and restoring
 * the saved value on exit. setEntityContext must run before ejbLoad, ejbStore or ejbRemove, which
 * read the key from the stored context. Checked failures in load, store, remove and the existence
 * check become EJBException, runtime exceptions pass through unchanged, and the finder reports
 * failures as FinderException.
 */
package examples.ejb.extensions.readMostly;

import java.util.Map;

import javax.ejb.EJBContext;
import javax.ejb.EJBException;
import javax.ejb.EntityContext;
import javax.transaction.Transaction;

import weblogic.ejb20.cmp11.rdbms.PersistenceManagerImpl;
import weblogic.ejb20.cmp11.rdbms.RDBMSUtils;
import weblogic.ejb20.persistence.spi.CMPBean;
import weblogic.ejb20.persistence.spi.PersistenceManager;

public class StockBean_WebLogic_CMP_RDBMS
	extends StockBean
	implements CMPBean
{
	/**
	 * One flag per persistent column (five, set in the constructor); ejbStore uses only its length
	 * to decide how many columns to write.
	 */
	private boolean[] isModified;
	/**
	 * Null until __WL_setup runs, so any database method called before then fails with
	 * NullPointerException.
	 */
	private PersistenceManagerImpl __WL_pm;

	/**
	 * Line separator placed in finder error messages before the appended stack trace text.
	 */
	private static String EOL = System.getProperty("line.separator");
	private static boolean __WL_updateable = true;
	/**
	 * These two flags are read once at class load; setting either system property to any value
	 * turns on the matching extra output.
	 */
	private static final boolean __WL_debug =
		System.getProperty("weblogic.ejb20.cmp.rdbms.codegen.debug") != null;
	private static final boolean __WL_verbose =
		System.getProperty("weblogic.ejb20.cmp.rdbms.codegen.verbose") != null;
	private EJBContext __WL_EJBContext;
	/**
	 * State code of the method now running; each wrapper saves it, sets its own code and restores
	 * the saved value in finally, so nested calls unwind to the caller's state.
	 */
	private int __WL_method_state;
	private boolean __WL_busy;
	private EntityContext __WL_ctx;

	public void __WL_copyFrom(CMPBean bean)
	{
	}

	/**
	 * Inserts the current field values as a new row and returns the symbol as the key. If the
	 * insert throws SQLException, it checks whether the key already exists: a found row becomes
	 * DuplicateKeyException, while a missing row or a failing check rethrows the original
	 * SQLException.
	 */
	private Object __WL_create()
		throws Exception
	{
		Object result;
		if (__WL_verbose)
			System.out.println("StockBean_WebLogic_CMP_RDBMS.__WL_create");

		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.lang.String PK = null;
		try
		{
			PK = super.symbol;
			conn = __WL_pm.getConnection();
			if (__WL_verbose)
				System.out.println(
					"StockBean_WebLogic_CMP_RDBMS.__WL_create() got connection " + conn);
			String sqlString = 
				"insert into StockTable " + 
				"(yearLow, volume, price, symbol, yearHigh) " + 
				"values (?, ?, ?, ?, ?)";
			if (__WL_verbose)
				System.out.println(
					"StockBean_WebLogic_CMP_RDBMS.createMethodName() produced sqlString " + sqlString);
			stmt = conn.prepareStatement(sqlString);

			// Parameter order must match the column list above: yearLow, volume, price, symbol,
			// yearHigh.
			stmt.setDouble(1, super.yearLow);
			stmt.setLong(2, super.volume);
			stmt.setDouble(3, super.price);
			// When setParamNull returns true it has already set parameter 4 itself; otherwise the
			// string is bound here.
			if (! __WL_pm.setParamNull(stmt, 4, super.symbol, "symbol"))
			{
				stmt.setString(4, super.symbol);
			}
			stmt.setDouble(5, super.yearHigh);
			// Exactly one inserted row counts as success; any other count raises a plain Exception
			// naming the key.
			if (stmt.executeUpdate() != 1)
				throw new java.lang.Exception(
					"Bean with primary key: '" + PK + "' not created.");
			result = PK;
		}
		catch (java.sql.SQLException sqlEx)
		{
			if (__WL_verbose)
				System.out.println(
					"StockBean_WebLogic_CMP_RDBMS.__WL_create() checking for duplicate key " 
					+ conn);
			boolean exists;
			try
			{
				// __WL_exists wraps checked failures in EJBException, so any failure of the check
				// lands in this catch and the original SQL error is reported instead.
				exists = __WL_exists(PK);
			}
			catch (Exception e)
			{
				throw sqlEx;
			}
			if (exists)
				throw new javax.ejb.DuplicateKeyException(
					"Bean with primary key: '" + PK + "' already exists.");
			// not a duplicate key: rethrow the original error
			throw sqlEx;
		}
		finally
		{
			// Runs on success and on every exception path, so resources are handed back even when
			// DuplicateKeyException is thrown.
			__WL_pm.releaseResources(conn, stmt, null);
		}
		return result;
	}

	/**
	 * Reports whether any StockTable row has the given symbol; a key that is not a String fails
	 * the cast with a runtime exception, which passes through unchanged.
	 */
	private boolean __WL_exists(Object key)
		throws Exception
	{
		boolean result;
		if (__WL_verbose)
			System.out.println("StockBean_WebLogic_CMP_RDBMS.exists: " + key);

		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		try
		{
			java.lang.String pk = (java.lang.String) key;
			conn = __WL_pm.getConnection();
			String sqlString = 
				"select * " + 
				"from StockTable " +
				"where symbol = ?";
			stmt = conn.prepareStatement(sqlString);

			if (! __WL_pm.setParamNull(stmt, 1, pk, "symbol"))
			{
				stmt.setString(1, pk);
			}

			rs = stmt.executeQuery();

			// Only the presence of a first row matters; its columns are never read.
			if (rs.next())
			{
				if (__WL_verbose)
					System.out.println("exists returning true");
				result = true;
			}
			else
			{
				if (__WL_verbose)
					System.out.println("exists returning false");
				result = false;
			}
		}
		catch (RuntimeException e)
		{
			if (__WL_debug)
				System.out.println("throwing runtime exception");
			throw e;
		}
		catch (Exception e)
		{
			if (__WL_debug)
				System.out.println("throwing ejbeception");
			throw new EJBException(e);
		}
		finally
		{
			__WL_pm.releaseResources(conn, stmt, rs);
		}
		return result;
	}

	/**
	 * Both transaction accessors throw, because entity beans cannot use bean-managed transactions.
	 */
	public Transaction __WL_getBeanManagedTransaction()
	{
		throw new weblogic.utils.AssertionError(
			"Entity beans can't have bean-managed transactions");
	}
	public EJBContext __WL_getEJBContext()
	{
		return __WL_EJBContext;
	}
	public EntityContext __WL_getEntityContext()
	{
		return null;
	}
	public int __WL_getMethodState()
	{
		return __WL_method_state;
	}
	/**
	 * The symbol field is the primary key, matching the symbol column used in every where clause.
	 */
	public java.lang.Object __WL_getPrimaryKey()
	{
		return super.symbol;
	}
	public boolean __WL_isBusy()
	{
		return __WL_busy;
	}
	public void __WL_setBeanManagedTransaction(Transaction tx)
	{
		throw new weblogic.utils.AssertionError(
			"Entity beans can't have bean-managed transactions");
	}
	public void __WL_setBusy(boolean b)
	{
		__WL_busy = b;
	}
	public void __WL_setEJBContext(EJBContext ctx)
	{
		__WL_EJBContext = ctx;
	}

	/**
	 * The cast fails with ClassCastException if the container passes another PersistenceManager
	 * implementation.
	 */
	public void __WL_setup(Map map, PersistenceManager manager)
	{
		__WL_pm = (PersistenceManagerImpl)manager;
	}

	/**
	 * Calls StockBean.ejbLoad without the database read that ejbLoad below performs.
	 */
	public void __WL_superEjbLoad()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 16384;
			super.ejbLoad();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	public void ejbActivate()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 32;
			super.ejbActivate();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	/**
	 * Looks up the row by symbol and returns a new instance filled from it; no row gives
	 * ObjectNotFoundException. Connection, SQL and other failures each become a FinderException
	 * carrying the stack trace text.
	 */
	public java.lang.Object ejbFindByPrimaryKey(java.lang.String symbol)
		throws javax.ejb.FinderException
	{
		if (__WL_verbose)
			weblogic.utils.Debug.say("StockBean_WebLogic_CMP_RDBMS.findByPrimaryKey");

		java.sql.Connection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rs = null;
		Object result = null;
		try
		{
			conn = __WL_pm.getConnection();
		}
		catch (Exception e)
		{
			__WL_pm.releaseResources(conn, stmt, rs);
			StringBuffer err = 
				new StringBuffer("Couldn't get connection: ");
			err.append(RDBMSUtils.throwable2StackTrace(e));
			throw new javax.ejb.FinderException(err.toString());
		}

		String stmtString = 
			"SELECT yearLow, volume, price, symbol, yearHigh FROM StockTable  WHERE (? = symbol)";
		if (__WL_verbose)
			System.out.println("Finder produced statement string " + stmtString);

		try
		{
			stmt = conn.prepareStatement(stmtString);

			// A null symbol is bound as SQL NULL; since NULL = symbol is never true in SQL, that
			// lookup ends in ObjectNotFoundException.
			if (symbol == null)
			{
				stmt.setNull(1, java.sql.Types.VARCHAR);
			}
			else
			{
				stmt.setString(1, symbol);
			}
			rs = stmt.executeQuery();
			if (rs.next())
			{
				StockBean bean = new StockBean_WebLogic_CMP_RDBMS();
				int index = 1;
				
				// Columns are read by position in the SELECT order, with index advancing from 1 to
				// 5.
				bean.yearLow = rs.getDouble(index++);
				
				bean.volume = rs.getLong(index++);
				
				bean.price = rs.getDouble(index++);
				
				bean.symbol = rs.getString(index++);
				if (rs.wasNull())
				{
					bean.symbol = null;
				}
				
				bean.yearHigh = rs.getDouble(index++);

				result = bean;
			}
			else
			{
				if (__WL_verbose)
					weblogic.utils.Debug.say("Throwing FinderException because bean wasn't found.");
				throw new javax.ejb.ObjectNotFoundException("Bean not found in 'findByPrimaryKey'.");
			}
		}
		catch (javax.ejb.FinderException e)
		{
			// ObjectNotFoundException is a FinderException, so it is rethrown here unchanged
			// instead of being wrapped by the generic handler below.
			throw e;
		}
		catch (java.sql.SQLException e)
		{
			StringBuffer err = 
				new StringBuffer("Problem in findByPrimaryKey while preparing or executing statement: '");
			// Appends the statement's text form, which is "null" if prepareStatement itself
			// failed.
			err.append(stmt);
			err.append("': ");
			err.append(EOL);
			err.append(RDBMSUtils.throwable2StackTrace(e));
			throw new javax.ejb.FinderException(err.toString());
		}
		catch (Exception e)
		{
			StringBuffer err = 
				new StringBuffer("Exception raised in findByPrimaryKey ");
			err.append(EOL);
			err.append(RDBMSUtils.throwable2StackTrace(e));
			throw new javax.ejb.FinderException(err.toString());
		}
		finally
		{
			__WL_pm.releaseResources(conn, stmt, rs);
		}

		return result;
	}

	/**
	 * Runs StockBean.ejbLoad first, then overwrites all five fields from the row whose symbol
	 * equals the context's primary key. A missing row raises NoSuchEntityException, which as a
	 * runtime exception leaves through the RuntimeException handler unchanged.
	 */
	public void ejbLoad()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 16384;
			super.ejbLoad();

			try
			{
				if (__WL_verbose)
					weblogic.utils.Debug.say("StockBean_WebLogic_CMP_RDBMS.ejbLoad" + __WL_ctx.getPrimaryKey());
				java.sql.Connection conn = null;
				java.sql.PreparedStatement stmt = null;
				java.sql.ResultSet rs = null;
				try
				{
					java.lang.String pk = (java.lang.String) __WL_ctx.getPrimaryKey();
					conn = __WL_pm.getConnection();
					stmt = conn.prepareStatement(
						"select yearLow, volume, price, symbol, yearHigh " 
						+ "from  StockTable where symbol = ?");
					if (! __WL_pm.setParamNull(stmt, 1, pk, "symbol"))
					{
						stmt.setString(1, pk);
					}
					rs = stmt.executeQuery();

					if (rs.next())
					{
						int index = 1;
						
						// Same positional order as the select list: yearLow, volume, price,
						// symbol, yearHigh.
						super.yearLow =
							rs.getDouble(index++);
						
						super.volume =
							rs.getLong(index++);
						
						super.price =
							rs.getDouble(index++);
						
						super.symbol =
							rs.getString(index++);
						if (rs.wasNull())
							super.symbol = null;
						
						super.yearHigh =
							rs.getDouble(index++);
					}
					else
					{
						if (__WL_verbose)
							weblogic.utils.Debug.say("StockBean_WebLogic_CMP_RDBMS.ejbLoad could not  "
							+ "find primary key " + pk);
						throw new javax.ejb.NoSuchEntityException(
							"Bean with primary key: '" + pk + "' not found.");
					}
				}
				finally
				{
					__WL_pm.releaseResources(conn, stmt, rs);
				}
			}
			catch (RuntimeException e)
			{
				if (__WL_debug)
					System.out.println("throwing runtime exception");
				throw e;
			}
			catch (Exception e)
			{
				if (__WL_debug)
					System.out.println("throwing ejbeception");
				throw new EJBException(e);
			}
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	public void ejbPassivate()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 64;
			super.ejbPassivate();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	/**
	 * Calls StockBean.ejbRemove before deleting, so an exception there leaves the row in place.
	 * Zero deleted rows raises NoSuchEntityException.
	 */
	public void ejbRemove()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 16;
			if (__WL_verbose)
				System.out.println("StockBean_WebLogic_CMP_RDBMS.ejbRemove " + __WL_ctx.getPrimaryKey());
			super.ejbRemove();

			java.sql.Connection conn = null;
			java.sql.PreparedStatement stmt = null;
			try
			{
				java.lang.String pk = (java.lang.String) __WL_ctx.getPrimaryKey();
				conn = __WL_pm.getConnection();
				stmt = conn.prepareStatement(
					"delete from StockTable where symbol = ?");
				if (! __WL_pm.setParamNull(stmt, 1, pk, "symbol"))
				{
					stmt.setString(1, pk);
				}
				if (stmt.executeUpdate() == 0)
				{
					throw new javax.ejb.NoSuchEntityException(
						"Bean with primary key: '" + pk + "' not found.");
				}
			}
			catch (RuntimeException e)
			{
				if (__WL_debug)
					System.out.println("throwing runtime exception");
				throw e;
			}
			catch (Exception e)
			{
				if (__WL_debug)
					System.out.println("throwing ejbeception");
				throw new EJBException(e);
			}
			finally
			{
				__WL_pm.releaseResources(conn, stmt, null);
			}
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	/**
	 * Runs StockBean.ejbStore, then writes every column back with one update keyed by the
	 * context's primary key.
	 */
	public void ejbStore()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 32768;
			if (__WL_verbose)
				System.out.println("StockBean_WebLogic_CMP_RDBMS.ejbStore " + __WL_ctx.getPrimaryKey());
			super.ejbStore();

			if (__WL_updateable)
			{
				if (__WL_verbose)
					weblogic.utils.Debug.say("StockBean_WebLogic_CMP_RDBMS.ejbStore: bean is updatable.");

				java.sql.Connection conn = null;
				java.sql.PreparedStatement stmt = null;
				try
				{
					java.lang.String pk = (java.lang.String) __WL_ctx.getPrimaryKey();
					int counter = 0;
					StringBuffer updateStr = new StringBuffer();
					// every column is written, whether modified or not
					for (int i = 0; i < isModified.length; i++)
					{
						if (counter > 0)
							updateStr.append(", ");
						// Relies on getColumnName(0) to getColumnName(4) naming the columns in the
						// order the parameters are bound below; five flags give five "name = ?"
						// pairs joined by commas, and the key becomes parameter 6.
						updateStr.append(__WL_pm.getColumnName(i));
						updateStr.append(" = ?");
						counter++;
					}
					String sql = "update StockTable set " + updateStr.toString() 
						+ " where symbol = ?";
					if (__WL_verbose)
						weblogic.utils.Debug.say("sql: " + sql);
					conn = __WL_pm.getConnection();
					stmt = conn.prepareStatement(sql);

					int index = 1;
					stmt.setDouble(index++, super.yearLow);
					stmt.setLong(index++, super.volume);
					stmt.setDouble(index++, super.price);
					if (! __WL_pm.setParamNull(stmt, index, super.symbol, "symbol"))
					{
						stmt.setString(index, super.symbol);
					}
					index++;
					stmt.setDouble(index++, super.yearHigh);
					// The where-clause key comes from the context, not the symbol field, so a
					// changed symbol field is written to the row found under the old key.
					if (! __WL_pm.setParamNull(stmt, index, pk, "symbol"))
					{
						stmt.setString(index, pk);
					}
					index++;

					// Zero updated rows means no row has that key.
					if (stmt.executeUpdate() == 0)
					{
						throw new javax.ejb.NoSuchEntityException(
							"Bean with primary key: '" + pk + "' not found.");
					}
				}
				catch (RuntimeException e)
				{
					if (__WL_debug)
						System.out.println("throwing runtime exception");
					throw e;
				}
				catch (Exception e)
				{
					if (__WL_debug)
						System.out.println("throwing ejbeception");
					throw new EJBException(e);
				}
				finally
				{
					// The connection is released even when closing the statement fails. An exception
					// thrown while closing replaces any exception already leaving the try block.
					try
					{
						try
						{
							if (stmt != null)
								stmt.close();
						}
						finally
						{
							// Runs even if closing the statement throws, so the connection is
							// always returned.
							__WL_pm.releaseConnection(conn);
						}
					}
					catch (Exception e2)
					{
						if (__WL_debug)
							e2.printStackTrace();
						throw new EJBException(e2);
					}
				}
			}
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	/**
	 * Each getter sets state 128 only while delegating to StockBean and restores the caller's
	 * state afterwards, even if the call throws.
	 */
	public double get52weekHigh()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 128;
			return super.get52weekHigh();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	public double get52weekLow()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 128;
			return super.get52weekLow();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	public double getPrice()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 128;
			return super.getPrice();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}


	public java.lang.String getSymbol()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 128;
			return super.getSymbol();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	public long getVolume()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 128;
			return super.getVolume();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	/**
	 * Stores the context after StockBean has seen it; ejbLoad, ejbStore and ejbRemove read the
	 * primary key from this stored reference.
	 */
	public void setEntityContext(javax.ejb.EntityContext context)
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 1;
			super.setEntityContext(context);
			__WL_ctx = context;
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	public void unsetEntityContext()
	{
		int __WL_currentState = __WL_method_state;
		try
		{
			__WL_method_state = 2;
			super.unsetEntityContext();
		}
		finally
		{
			__WL_method_state = __WL_currentState;
		}
	}

	/**
	 * Starts idle with state 0 and no persistence manager; __WL_setup must supply one before
	 * database access.
	 */
	public StockBean_WebLogic_CMP_RDBMS()
	{
		super();
		__WL_method_state = 0;
		__WL_busy = false;
		isModified = new boolean[5];
		__WL_pm = null;
	}
}
