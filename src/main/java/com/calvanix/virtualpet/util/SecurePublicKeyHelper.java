package com.calvanix.virtualpet.util;

public class SecurePublicKeyHelper {

	private byte[] bytesS;
	private String keySecure;

	public SecurePublicKeyHelper (){

		///Uzmi string i konvertuj u Bytes
		keySecure = returnFirstPart() + returnSecondPart() + ThirdPartSecureHelper.returnThirdPart();
		bytesS=keySecure.getBytes();

		//Zameni Velika i Mala Slova kako bi se dekodiralo nazad u String
		for (int i=0;i<bytesS.length;i++){
			if ((bytesS[i]>=65)&&(bytesS[i]<=90)){  //Veliko Slovo
				bytesS[i] = (byte) ((bytesS[i]-65)+97);
			}
			else if ((bytesS[i]>=97)&&(bytesS[i]<=122))
			{
				bytesS[i] = (byte) ((bytesS[i]-97)+65);

			}
		}
	}

	public String returnSecurekey() {
		return new String(bytesS);
	}

	public String returnFirstPart(){
		return "miibiJanbGKQHKIg9W0baqefaaocaq8amiibcGkcaqeaWtahuSZy7P/DLS4o1BYEvA3jnFyOIw09B3N/QdSKYqimllOhJR9FYcccs+NoVY5OdMEGYD5aURQQnZLVg32PvtcUVNg7IFHsBIK15dSo2lno";

	}
	public String returnSecondPart(){
		return  "j21DnDHrJyey6TyqYz5ZLjrRhxnkkXvXiBEfmkx6uf/RaGdBhQIG8leTGYwtz9QBDiSPr3aIdYzYPDW0KCU0KjcBwj3uy8uEWlIxEkuEcBgHYmFLrcaOis0FKcxHYxNg/oR8ht03sfMeyFn3beX2M5JXy";
	}


}
