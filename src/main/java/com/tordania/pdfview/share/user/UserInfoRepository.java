/*
 * Singleton entry point for user records. Each of twenty-two string fields of a UserInfoItem is
 * encrypted with an AES FieldCipher before the item goes to a database task, and the tasks call
 * decryptUser on rows before returning them. The session and the cipher are cached behind soft and
 * weak references and fetched again once cleared. Each async method queues a task on
 * DatabaseManager, while fetchUser requests the user over HTTP and parses the reply.
 */
package com.tordania.pdfview.share.user;

import android.content.Context;
import android.text.TextUtils;

import com.tordania.pdfview.share.cloud.CloudPaths;
import com.tordania.pdfview.share.http2.HttpRequestFactory;
import com.tordania.pdfview.share.cloud.network.request.HttpPostRequest;
import com.tordania.pdfview.share.cloud.network.request.HttpRequest;
import com.tordania.pdfview.share.database.DatabaseManager;
import com.tordania.pdfview.share.database.DatabaseTask;
import com.tordania.pdfview.share.database.crypto.CipherFactory;
import com.tordania.pdfview.share.database.crypto.FieldCipher;
import com.tordania.pdfview.share.database.items.userItems.UserInfoItem;
import com.tordania.pdfview.share.util.Preconditions;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public final class UserInfoRepository
{
	private static UserInfoRepository INSTANCE;
	/**
	 * A soft reference lets the session be collected under memory pressure; getSession then
	 * fetches it again.
	 */
	private SoftReference<DatabaseManager> sessionRef;
	/**
	 * Weakly held, so the cipher can be collected once nothing else holds it; getCipher then
	 * obtains a new one from CipherFactory.
	 */
	private WeakReference<FieldCipher> cipherRef;
	final String TAG = UserInfoRepository.class.getSimpleName();
	static
	{
		INSTANCE = new UserInfoRepository();
	}

	private UserInfoRepository()
	{
	}

	private DatabaseManager getSession()
	{
		// A cached session that was cleared or is not ready gets replaced; if the fresh one is not
		// ready either, the cache is emptied and null is returned.
		DatabaseManager session = Preconditions.getReferent(sessionRef);
		if (session == null || !session.isReady())
		{
			session = DatabaseManager.getInstance((Context) null);
			if (session == null || !session.isReady())
			{
				sessionRef = null;
			}
			else
			{
				sessionRef = new SoftReference<>(session);
			}
		}

		return Preconditions.getReferent(sessionRef);
	}

	private FieldCipher getCipher()
	{
		FieldCipher cipher = Preconditions.getReferent(cipherRef);
		if (cipher == null)
		{
			cipher = CipherFactory.getInstance().getCipher("AES");
			cipherRef = new WeakReference<>(cipher);
		}
		return Preconditions.getReferent(cipherRef);
	}

	public static UserInfoRepository getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Package-private so that LoadUserTask can encrypt a lookup id the same way stored ids were
	 * encrypted.
	 */
	final String encryptField(String word)
	{
		return getCipher().encrypt(word);
	}

	/**
	 * userId is plain text; LoadUserTask encrypts it for the lookup.
	 */
	public void loadUserAsync(DatabaseTask.Callback<UserInfoItem> callback, String userId)
	{
		DatabaseManager session = getSession();
		if (session == null)
		{
			// Without a ready session the callback receives null at once, on the calling thread,
			// instead of a task being queued.
			callback.onResult(null);
		}
		else
		{
			session.requestInstance(new LoadUserTask(this, callback, userId));
		}
	}

	public UserInfoItem fetchUser(String userId)
	{
		String host = String.format("", "", "", CloudPaths.decodeCloudText(userId), "");
		HttpRequest request = HttpRequestFactory.newGetRequest();
		request.url(host);
		HttpRequest requester = (HttpPostRequest) request;
		requester.setHeaders(CloudPaths.buildSignedHeaders(host, null));

		String content = ((HttpPostRequest) requester).execute().getBody();
		if (TextUtils.isEmpty(content))
		{
			return null;
		}

		UserInfoItem userInfoItem = UserInfoParser.parseUser(content);
		if (userInfoItem == null)
		{
			return null;
		}
		return userInfoItem;
	}

	public void saveUserAsync(UserInfoItem user, DatabaseTask.Callback<UserInfoItem> callback)
	{
		// A null user or a missing session drops the request without calling the callback, unlike
		// loadUserAsync.
		if (user != null)
		{
			DatabaseManager session = getSession();
			if (session != null)
			{
				// The caller's item is modified in place and holds cipher text after this call.
				encryptUser(user);
				session.requestInstance(new SaveUserTask(this, callback, user));
			}
		}

	}

	private UserInfoItem encryptUser(UserInfoItem user)
	{
		return cryptUser(user, true);
	}

	private String decryptField(String value)
	{
		return getCipher().decrypt(value);
	}

	/**
	 * Uses the same guards as saveUserAsync: with no user or no session, the callback is never
	 * called.
	 */
	public void insertUserAsync(UserInfoItem user, DatabaseTask.Callback<UserInfoItem> callback)
	{
		if (user != null)
		{
			DatabaseManager session = getSession();
			if (session != null)
			{
				encryptUser(user);
				session.requestInstance(new InsertUserTask(this, callback, user));
			}
		}
	}

	UserInfoItem decryptUser(UserInfoItem user)
	{
		return cryptUser(user, false);
	}

	/**
	 * The flag picks the direction for all twenty-two fields, and the item is changed in place and
	 * also returned; running it twice in the same direction applies the cipher twice, so each item
	 * should be encrypted once before storing and decrypted once after loading.
	 */
	private UserInfoItem cryptUser(UserInfoItem user, boolean encrpyted)
	{
		user.setAccount(encrpyted ? encryptField(user.getAccount()) : decryptField(user.getAccount()));
		user.setAddress(encrpyted ? encryptField(user.getAddress()) : decryptField(user.getAddress()));
		user.setCity(encrpyted ? encryptField(user.getCity()) : decryptField(user.getCity()));
		user.setCompanyid(encrpyted ? encryptField(user.getCompanyid()) : decryptField(user.getCompanyid()));
		user.setCountry(encrpyted ? encryptField(user.getCountry()) : decryptField(user.getCountry()));
		user.setDepartmentid(encrpyted ? encryptField(user.getDepartmentid()) : decryptField(user.getDepartmentid()));
		user.setEmail(encrpyted ? encryptField(user.getEmail()) : decryptField(user.getEmail()));
		user.setFirstname(encrpyted ? encryptField(user.getFirstname()) : decryptField(user.getFirstname()));
		user.setLanguage(encrpyted ? encryptField(user.getLanguage()) : decryptField(user.getLanguage()));
		user.setLastname(encrpyted ? encryptField(user.getLastname()) : decryptField(user.getLastname()));
		user.setNickName(encrpyted ? encryptField(user.getNickName()) : decryptField(user.getNickName()));
		user.setPhonenumber(encrpyted ? encryptField(user.getPhonenumber()) : decryptField(user.getPhonenumber()));
		user.setPic(encrpyted ? encryptField(user.getPic()) : decryptField(user.getPic()));
		user.setPostal(encrpyted ? encryptField(user.getPostal()) : decryptField(user.getPostal()));
		user.setProvince(encrpyted ? encryptField(user.getProvince()) : decryptField(user.getProvince()));
		user.setRegip(encrpyted ? encryptField(user.getRegip()) : decryptField(user.getRegip()));
		user.setRegregion(encrpyted ? encryptField(user.getRegregion()) : decryptField(user.getRegregion()));
		user.setRegtime(encrpyted ? encryptField(user.getRegtime()) : decryptField(user.getRegtime()));
		user.setResult(encrpyted ? encryptField(user.getResult()) : decryptField(user.getResult()));
		user.setSex(encrpyted ? encryptField(user.getSex()) : decryptField(user.getSex()));
		user.setStatus(encrpyted ? encryptField(user.getStatus()) : decryptField(user.getStatus()));
		user.setUserid(encrpyted ? encryptField(user.getUserid()) : decryptField(user.getUserid()));
		return user;
	}
}
