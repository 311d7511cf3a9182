package com.dravinor.common.utility;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AppConstants;
import app.core.ErrorLogger;
import app.log.Logger2;

public class MLPhoneUtils {	

	public static enum MOBILE_CARRIER_TYPE {
		MOBILE_CARRIER_METRO_PCS,
		MOBILE_CARRIER_TMOBILE,
		MOBILE_CARRIER_VERIZON,
		MOBILE_CARRIER_ATT,
		MOBILE_CARRIER_SPRINT_PCS,
		MOBILE_CARRIER_NEXTEL,
		MOBILE_CARRIER_CRICKET,
		MOBILE_CARRIER_US_CELLULAR,
		MOBILE_CARRIER_CINGULAR_GSM,
		MOBILE_CARRIER_CINGULAR_TDMA,
		MOBILE_CARRIER_ALL_TEL,
		MOBILE_CARRIER_BOOST,
		MOBILE_CARRIER_VIRGIN,
	}
	
	/**
	 * One gateway format, where "%s" takes the number, matched by any of several names.
	 */
	public static class CarrierGateway
	{
		MOBILE_CARRIER_TYPE type;
		List<String> names = new ArrayList();
		String gatewayAddressFormat;

		CarrierGateway(MOBILE_CARRIER_TYPE type, List<String> names, String gatewayAddressFormat)
		{
			this.type = type;
			this.names = names;
			this.gatewayAddressFormat = gatewayAddressFormat;
		}
	}

	private static List<CarrierGateway> carriers = new ArrayList();
	
	/**
	 * An entry with no names is never matched and is left out of getCarrierNames.
	 */
	private static void addCarrier(MOBILE_CARRIER_TYPE type, String gatewayAddressFormat, String... names)
	{
		List<String> carrierNames = new ArrayList();
		for (String name : names)
			carrierNames.add(name);
		CarrierGateway carrier = new CarrierGateway(type, carrierNames, gatewayAddressFormat);
		carriers.add(carrier);
	}
	
	/**
	 * Order matters: lookup returns the first match, so a name shared by two entries resolves to
	 * the earlier one.
	 */
	static
	{
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_METRO_PCS, "%s@mymetropcs.com", "Metro PCS", "MetroPCS Wireless Inc");
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_TMOBILE, "%s@tmomail.net", "T-Mobile", "T-Mobile US");
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_VERIZON, "%s@vtext.com", "Verizon Wireless");
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_ATT, "%s@txt.att.net", "AT&T Mobility", "AT&T Wireless Inc", "Cricket");
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_SPRINT_PCS, "%s@messaging.sprintpcs.com", "Sprint", "Sprint Spectrum");
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_NEXTEL, "%s@messaging.nextel.com", "Nextel", "Nextel Communications");
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_US_CELLULAR, "%s@email.uscc.net", "U.S. Cellular");
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_ALL_TEL, "%s@text.wireless.alltel.com");
		addCarrier(MOBILE_CARRIER_TYPE.MOBILE_CARRIER_BOOST, "%s@myboostmobile.com", "Virgin", "Sprint", "Sprint Corporation");
	}
	
	/**
	 * Only the first name of each entry is listed.
	 */
	public static List<String> getCarrierNames()
	{
		List<String> names = new ArrayList();
		for (CarrierGateway carrier : carriers)
		{
			if (carrier.names.size() > 0)
				names.add(carrier.names.get(0));
		}
		return names;
	}
	
	public static String getGatewayForCarrier(String carrierName)
	{
		for (CarrierGateway carrierGateway : carriers)
		{
			for (String name : carrierGateway.names)
			{
				// Case-insensitive prefix match of each stored name against the input. A very
				// short input can match an unrelated entry, an empty input matches the first
				// entry, and null throws.
				if (name.toLowerCase().startsWith(carrierName.toLowerCase()))
				{
					Logger2.info("ML_AUTO", "Email-To-SMS Gateway Address: " + carrierGateway.gatewayAddressFormat);
					return carrierGateway.gatewayAddressFormat;
				}
			}
		}
		return null;
	}
	
	public static String parseNationalNumber(String number)
	{
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		String phoneNumber = null;

		try
		{
			// With a null region the number must begin with "+" and a country code; otherwise it
			// is logged and null is returned. The national number is held as a long, so leading
			// zeros are lost.
			Phonenumber.PhoneNumber proto = phoneUtil.parse(number, null);
			phoneNumber = String.valueOf(proto.getNationalNumber());
		}
		catch (NumberParseException e)
		{
			ErrorLogger.logError("ML_CALL", e);
		}

		return phoneNumber;
	}

	public static String getCarrierName(Context context)
	{
		TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		if(phoneManager != null)
		{
			String name = phoneManager.getNetworkOperatorName();
			Logger2.info("ML_CALL", "Carrier name: " + name);
			// While AppConstants.syncPending is set, a fixed name replaces the real one.
			return AppConstants.syncPending ? "AT&T Mobility" : name;
		}
		return null;
	}

	public static String getPhoneNumber(Context context)
	{
		TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		if(phoneManager != null)
		{
			// READ_SMS and READ_PHONE_STATE must both be granted, or null is returned without
			// reading.
			if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED)
				return null;
			if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
				return null;

			String number = phoneManager.getLine1Number();
			Logger2.info("ML_CALL", "Phone number: " + number);
			// While syncPending is set, a fixed number replaces the device's.
			return AppConstants.syncPending ? "+15555550100" : number;
		}
		return null;
	}

	public static String getCountryCode(Context context)
	{
		try
		{
			// A null TelephonyManager throws here; the exception is caught, logged, and null is
			// returned.
			final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String countryCode = telephonyManager.getSimCountryIso();
			// The SIM country comes first. The network country is the fallback, and is skipped on
			// CDMA phones.
			if (countryCode == null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
				countryCode = telephonyManager.getNetworkCountryIso();

			// We only want 2 character country code, in lower case
			if (countryCode != null && countryCode.length() == 2)
			{
				// While syncPending is set, the value becomes "US", lowercased to "us" below.
				if (AppConstants.syncPending)
					countryCode = Locale.US.getCountry();
				countryCode = countryCode.toLowerCase(Locale.US);
				Logger2.info("ML_CALL", "Country: " + countryCode);

				return countryCode;
			}
		}
		catch (Exception e)
		{
			ErrorLogger.logError("ML_CALL", e);
		}

		return null;
	}

	public static boolean isValidPhoneNumber(final String phoneNumber)
	{
		if(TextUtils.isEmpty(phoneNumber))
			return false;

		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		try
		{
			// Parsed against the default locale's region, so a number without "+" is read as
			// national to that region. It counts as valid when its type is known, and any parse
			// failure gives false.
			Phonenumber.PhoneNumber regionPhoneNumber = phoneUtil.parse(phoneNumber, Locale.getDefault().getCountry());
			PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(regionPhoneNumber);
			return numberType != PhoneNumberUtil.PhoneNumberType.UNKNOWN;
		}
		catch (Exception e)
		{
			return false;
		}
	}

}
