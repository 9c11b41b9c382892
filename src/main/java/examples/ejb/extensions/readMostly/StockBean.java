/*
 * Entity bean that keeps one stock's symbol, price, yearly high and low, and volume in public
 * fields; the getters return those fields unchanged.
 */
package examples.ejb.extensions.readMostly;

public class StockBean implements javax.ejb.EntityBean {

	public String symbol;
	public double price;
	public double yearHigh;
	public double yearLow;
	public long volume;

	public void setEntityContext(javax.ejb.EntityContext ctx){}
	public void unsetEntityContext(){}
	/**
	 * Every lifecycle callback is empty, so ejbLoad and ejbStore neither read nor save the fields.
	 */
	public void ejbLoad(){}
	public void ejbStore(){}
	public void ejbRemove(){}
	public void ejbActivate(){}
	public void ejbPassivate(){}

	public double get52weekHigh(){
		return yearHigh;
	}
	public double get52weekLow(){
		return yearLow;
	}
	public double getPrice(){
		return price;
	}
	public String getSymbol(){
		return symbol;
	}
	public long getVolume(){
		return volume;
	}
}
