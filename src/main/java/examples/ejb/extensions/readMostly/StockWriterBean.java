package examples.ejb.extensions.readMostly;

public class StockWriterBean extends StockBean 
{

  /**
   * Seeds both yearly bounds with the opening price. The container takes the key from symbol.
   */
  public String ejbCreate(String symbol, double price, long volume)
  {
    super.symbol=symbol;
    super.price=price;
    super.volume=volume;
    super.yearHigh=price; // we'll start at the current price
    super.yearLow=price;

    // Container-managed persistence expects null from ejbCreate.
    return null;
  }

  public void ejbPostCreate(String symbol, double price, long volume)
  {
  }


  // updates price and volume and widens the yearly high/low range
  public void updateStock(double price, long volume)
  {
    super.price=price;
    super.volume=volume;
    
    // The bounds only widen. A lower price never raises yearLow.
    if (price < super.yearLow)
        super.yearLow=price;

    if (price > super.yearHigh)
        super.yearHigh=price;
  }
}
