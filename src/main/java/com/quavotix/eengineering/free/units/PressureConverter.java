/*
 * Converts a pressure in two steps: toBaseUnit multiplies the value into kilograms per square
 * centimetre, then convertPressure multiplies that by the target unit's amount per base unit. Each
 * unit needs a case in both switches; a constant missing from either would fall to its default and
 * give 0. Matching units skip both steps.
 */
package com.quavotix.eengineering.free.units;

public class PressureConverter {

	/**
	 * Several constants name one pressure and share factors, such as Millibar and HectoPascal,
	 * Pascal and NewtonPerSquareMeter, or MegaPascal, NewtonPerSquareMillimeter and
	 * MegaNewtonPerSquareMeter.
	 */
	public enum PressureUnit{
		Millibar,
		Bar,
		Pascal,
		KiloPascal,
		HectoPascal,
		MegaPascal,
		GramPerSquareCentimeter,
		KilogramPerSquareCentimeter,// at
		KilogramPerSquareMeter, 
		NewtonPerSquareMillimeter,
		NewtonPerSquareCentimeter,
		NewtonPerSquareMeter,
		KiloNewtonPerSquareMeter,
		MegaNewtonPerSquareMeter,
		OuncePerSquareInch,
		OuncePerSquareFoot,
		PoundPerSquareInch,
		PoundPerSquareFoot,
		ThousandPoundsPerSquareInch,
		Ton_U_S_PerSquareInch,
		Ton_U_S_PerSquareFoot,
		LongTon_U_K_PerSquareInch,
		LongTon_U_K_PerSquareFoot,
		InchOfMercury,
		CentimeterOfMercury,
		MillimeterOfMercury,
		MeterOfWater,
		CentimeterOfWater,
		MillimeterOfWater,
		FootOfWater,
		InchOfWater,
		PhysicalAtmosphere,
		TechnicalAtmosphere
	}
	
	// Converts to the base unit, kilogram per square centimeter (technical atmosphere)
	public static double toBaseUnit(double value,PressureUnit unit){
		// Each factor is the number of base units in one of the given unit.
		switch(unit) {
			case Millibar: return value*0.00101972; //Millibar
		    case Bar :return(value*1.01972); //Bar
			case Pascal :return(value*1.01972e-05); //Pascal
			case KiloPascal :return(value*0.0101972); //Kilopascal
		    case HectoPascal :return(value*0.00101972); //Hectopascal
			case MegaPascal :return(value*10.1972); //Megapascal
			// Gram per square centimetre and centimetre of water share the factor 1/1000, while
			// metre and millimetre of water are a tenth and a ten-thousandth of the base.
			case GramPerSquareCentimeter :return(value/1000); //Gram per Square
			case KilogramPerSquareMeter :return(value/10000); //Kilogram per Square Meter
			case KilogramPerSquareCentimeter :return(value); //Kilogram per Square Centimeter  - atmosphere       
			case NewtonPerSquareMillimeter  :return(value*10.1972); //Newton per Square Millimeter 
			case NewtonPerSquareCentimeter  :return(value*0.101972); //Newton per Square Centimeter 
			case NewtonPerSquareMeter   :return(value*1.01972e-05); //Newton per Square Meter   
			case KiloNewtonPerSquareMeter  :return(value*0.0101972); //Kilonewton per Square Meter  
			case MegaNewtonPerSquareMeter  :return(value*10.1972); //Meganewton per Square Meter
		     // 1 PoundPerSquareInch gives 0.070307 base units, which convertPressure turns into
		     // 0.070307 * 98.0665, about 6.895 KiloPascal.
		     case OuncePerSquareInch :return(value*0.004394);
		     case OuncePerSquareFoot :return(value*3.0515e-05);
		     case PoundPerSquareInch :return(value*0.070307);
		     case PoundPerSquareFoot  :return(value*0.00048825);
		     case ThousandPoundsPerSquareInch :return(value*70.31); //1000 psi        
			 case Ton_U_S_PerSquareInch :return(value*140.6);
			 case Ton_U_S_PerSquareFoot :return(value*0.9765);
			 case LongTon_U_K_PerSquareInch :return(value*157.5);
			 case LongTon_U_K_PerSquareFoot :return(value*1.0935);
			 case InchOfMercury :return(value*0.0345316);
			 case CentimeterOfMercury :return(value*0.013595);
			 case MillimeterOfMercury :return(value*0.00135951);
			 // 5 MeterOfWater gives 0.5 base units, which becomes 0.5 * 98.0665 = 49.03
			 // KiloPascal.
			 case MeterOfWater :return(value/10);
			 case CentimeterOfWater :return(value/1000);
			 case MillimeterOfWater :return(value/10000);
			 case FootOfWater :return(value*0.03048);
			 case InchOfWater :return(value*0.00253746);
			 // TechnicalAtmosphere and KilogramPerSquareCentimeter both map to the base with
			 // factor 1, so converting between these two returns the value unchanged although the
			 // constants differ.
			 case PhysicalAtmosphere :return(value*1.03323);
			 case TechnicalAtmosphere :return(value);
			 default: return 0d;			    
		}
	}
	public static double convertPressure(double initialValue,PressureUnit fromValue,PressureUnit toValue) {
		// Only equal constants take this shortcut; a null fromValue throws NullPointerException
		// here, and a null toValue throws at the switch below.
		if( fromValue.equals(toValue)) {
			return initialValue;
		}
		// Worked case: 1 Bar becomes 1.01972 base units and then 1.01972 * 98066.5 = 100000.37
		// Pascal, so a result carries the rounding of both factors.
		double atmos=toBaseUnit(initialValue, fromValue);
		switch(toValue) {
			// These factors are the inverses of those in toBaseUnit to within rounding, e.g.
			// 98066.5 * 1.01972e-05 is about 1.000004.
			case Millibar: return atmos*980.665; //Millibar
			case Bar :  return(atmos*0.980665); //Bar
			case Pascal :return(atmos*98066.5); //Pascal
			case KiloPascal :return(atmos*98.0665); //Kilopascal
			case HectoPascal :return(atmos*980.665); //Hectopascal
			case MegaPascal :return(atmos*0.0980665); //Megapascal
			case GramPerSquareCentimeter :return(atmos*1000); //Gram per Square
			case KilogramPerSquareMeter :return(atmos*10000); //Kilogram per Square Meter
			case KilogramPerSquareCentimeter :return(atmos); //Kilogram per Square Centimeter  - atmosphere       
			case NewtonPerSquareMillimeter  :return(atmos*0.0980665); //Newton per Square Millimeter 
			case NewtonPerSquareCentimeter  :return(atmos*9.80665); //Newton per Square Centimeter 
			case NewtonPerSquareMeter   :return(atmos*98066.5); //Newton per Square Meter   
			case KiloNewtonPerSquareMeter  :return(atmos*98.0665); //Kilonewton per Square Meter  
			case MegaNewtonPerSquareMeter  :return(atmos*0.0980665); //Meganewton per Square Meter
			 case OuncePerSquareInch :return(atmos*227.55);
			 case OuncePerSquareFoot :return(atmos*32770);
			 case PoundPerSquareInch :return(atmos*14.2233);
			 case PoundPerSquareFoot  :return(atmos*2048);
			 case ThousandPoundsPerSquareInch :return(atmos*0.014225); //1000 psi        
			 case Ton_U_S_PerSquareInch :return(atmos*0.007112);
			 case Ton_U_S_PerSquareFoot :return(atmos*1.024);
			 case LongTon_U_K_PerSquareInch :return(atmos*0.00635);
			 case LongTon_U_K_PerSquareFoot :return(atmos*0.9145);
			 case InchOfMercury :return(atmos*28.959);
			 case CentimeterOfMercury :return(atmos*73.55);
			 case MillimeterOfMercury :return(atmos*735.559);
			 case MeterOfWater :return(atmos*10);
			 case CentimeterOfWater :return(atmos*1000);
			 case MillimeterOfWater :return(atmos*10000);
			 case FootOfWater :return(atmos*32.81);
			 case InchOfWater :return(atmos*393.7);
			 case PhysicalAtmosphere :return(atmos*0.967841);
			 case TechnicalAtmosphere :return(atmos);
			default: return 0d;		
		}		
	}
}
