-- Seed for the company SQL server stand-in (stubs/db/schema.sql): one sales user "salesman" with
-- three customers and their ageing, balances, PDC cheques, sales history, targets and orders, plus
-- "trainee", who has one customer and nothing else (the sales API answers "OnlyCustomer" for him).
-- Customers: C1001 Sunrise Hardware, C1002 Metro Tiles & Sanitary, C1003 Blue Bath Traders
-- (salesman); C2001 Lakeview Ceramics (trainee).

INSERT INTO CeraLogin (id, Name, UserName, Password, EmailId, MobileNo, EmailPassword, EmailSignature,
                       BranchCode, salesemail, salessms, paymentemail, paymentsms) VALUES
 (1, 'salesman', 'salesman', 'secret', 'salesman@ccp.test', '9876543210', 'mailpass',
  'Regards, Salesman, Chennai branch', 'CHN', 'orders@ccp.test', '9876543211',
  'payments@ccp.test', '9876543212'),
 (2, 'trainee', 'trainee', 'secret', 'trainee@ccp.test', '9876543220', 'mailpass',
  'Regards, Trainee, Bengaluru branch', 'BLR', 'orders@ccp.test', '9876543211',
  'payments@ccp.test', '9876543212');

INSERT INTO whats_new (description, status, deletestatus) VALUES
 ('New range of wall-hung closets now in stock', 'active', 'notdelete'),
 ('Anti-skid floor tiles launched in four colours', 'active', 'notdelete'),
 ('Showroom open on Sundays this month', 'active', 'notdelete'),
 ('Withdrawn: old price list', 'active', 'delete'),
 ('Draft: upcoming faucet series', 'inactive', 'notdelete');

INSERT INTO offers (description, status, deletestatus) VALUES
 ('10% off on all wash basins till month end', 'active', 'notdelete'),
 ('Buy 5 boxes of floor tiles, get 1 free', 'active', 'notdelete'),
 ('Expired: festival combo offer', 'active', 'delete'),
 ('Draft: monsoon offer', 'inactive', 'notdelete');

INSERT INTO Customer (Id, address1, address2, BranchCode, BranchName, City, ContactPerson1, ContactPerson2,
                      Country, CreditDays, CreditLimit, CustomerCode, CustomerPostingGroup, Date, deletedate,
                      deleteflag, EmailId, EmailId1, LandLine, LocationCode, Mobile, Mobile1, Name, Pincode,
                      SalesPersonName, Typeofcustomer, UpdateDateTime, updatetime) VALUES
 (1, '12 Anna Salai', 'Teynampet', 'CHN', 'Chennai', 'Chennai', 'Ravi Kumar', 'Priya', 'India', '30', 500000,
  'C1001', 'DEALER', '2024-01-15 00:00:00', '', 'notdelete', 'sunrise@ccp.test', '', '04424330001', 'CHN01',
  '9876500001', '', 'Sunrise Hardware', '600018', 'salesman', 'Dealer', '2025-06-01 09:00:00', '2025-06-01 09:00:00'),
 (2, '45 MG Road', 'Ashok Nagar', 'CHN', 'Chennai', 'Bengaluru', 'Suresh Rao', '', 'India', '30', 800000,
  'C1002', 'DEALER', '2023-11-02 00:00:00', '', 'notdelete', 'metro@ccp.test', '', '08025580002', 'CHN01',
  '9876500002', '', 'Metro Tiles & Sanitary', '560001', 'salesman', 'Dealer', '2025-06-01 09:00:00', '2025-06-01 09:00:00'),
 (3, '7 Avinashi Road', 'Peelamedu', 'CHN', 'Chennai', 'Coimbatore', 'Anitha', '', 'India', '30', 300000,
  'C1003', 'RETAIL', '2024-08-20 00:00:00', '', 'notdelete', 'bluebath@ccp.test', '', '04222570003', 'CHN01',
  '9876500003', '', 'Blue Bath Traders', '641004', 'salesman', 'Retailer', '2025-06-01 09:00:00', '2025-06-01 09:00:00'),
 (4, '3 Lake View Road', 'Ulsoor', 'BLR', 'Bengaluru', 'Bengaluru', 'Mohan', '', 'India', '30', 200000,
  'C2001', 'RETAIL', '2025-03-01 00:00:00', '', 'notdelete', 'lakeview@ccp.test', '', '08025590004', 'BLR01',
  '9876500004', '', 'Lakeview Ceramics', '560008', 'trainee', 'Retailer', '2025-06-01 09:00:00', '2025-06-01 09:00:00');

INSERT INTO VMAgeing (Id, address1, address2, Amount, Balance, BranchCode, City, ContactPerson1, ContactPerson2,
                      Country, CreditDays, CreditLimit, CustomerCode, CustomerName, Date, Days, DocumentNumber,
                      DocumentType, EmailId, ExcessDays, Expr1, Expr2, LandLine, Mobile, Name, Pincode,
                      SalesPersonName) VALUES
 (1, '12 Anna Salai', 'Teynampet', 12500, 12500, 'CHN', 'Chennai', 'Ravi Kumar', 'Priya', 'India', 30, 500000,
  'C1001', 'Sunrise Hardware', '2025-06-10 00:00:00', 20, 'INV/1001', 'Invoice', 'sunrise@ccp.test', 0, '', '',
  '04424330001', '9876500001', 'Sunrise Hardware', '600018', 'salesman'),
 (2, '12 Anna Salai', 'Teynampet', 8400, 4200, 'CHN', 'Chennai', 'Ravi Kumar', 'Priya', 'India', 30, 500000,
  'C1001', 'Sunrise Hardware', '2025-04-16 00:00:00', 75, 'INV/1002', 'Invoice', 'sunrise@ccp.test', 45, '', '',
  '04424330001', '9876500001', 'Sunrise Hardware', '600018', 'salesman'),
 (3, '45 MG Road', 'Ashok Nagar', 21000, 21000, 'CHN', 'Bengaluru', 'Suresh Rao', '', 'India', 30, 800000,
  'C1002', 'Metro Tiles & Sanitary', '2025-02-20 00:00:00', 130, 'INV/1003', 'Invoice', 'metro@ccp.test', 100, '', '',
  '08025580002', '9876500002', 'Metro Tiles & Sanitary', '560001', 'salesman'),
 (4, '7 Avinashi Road', 'Peelamedu', 5600, 5600, 'CHN', 'Coimbatore', 'Anitha', '', 'India', 30, 300000,
  'C1003', 'Blue Bath Traders', '2025-05-21 00:00:00', 40, 'INV/1004', 'Invoice', 'bluebath@ccp.test', 10, '', '',
  '04222570003', '9876500003', 'Blue Bath Traders', '641004', 'salesman');

INSERT INTO VWCustomerBalance (Id, address1, address2, Balance, BalanceAsOn, BranchCode, City, ContactPerson1,
                               ContactPerson2, Country, CreditDays, CreditLimit, CustomerCode, CustomerName,
                               DateOfImport, EmailId, Expr1, FileName, LandLine, Mobile, Name, Pincode,
                               SalesPersonName, TrailBalance) VALUES
 (1, '12 Anna Salai', 'Teynampet', 16700, '2025-06-30', 'CHN', 'Chennai', 'Ravi Kumar', 'Priya', 'India', '30',
  500000, 'C1001', 'Sunrise Hardware', '2025-06-30', 'sunrise@ccp.test', '', 'balance.csv', '04424330001',
  '9876500001', 'Sunrise Hardware', '600018', 'salesman', 16700),
 (2, '45 MG Road', 'Ashok Nagar', 21000, '2025-06-30', 'CHN', 'Bengaluru', 'Suresh Rao', '', 'India', '30',
  800000, 'C1002', 'Metro Tiles & Sanitary', '2025-06-30', 'metro@ccp.test', '', 'balance.csv', '08025580002',
  '9876500002', 'Metro Tiles & Sanitary', '560001', 'salesman', 21000),
 (3, '7 Avinashi Road', 'Peelamedu', 5600, '2025-06-30', 'CHN', 'Coimbatore', 'Anitha', '', 'India', '30',
  300000, 'C1003', 'Blue Bath Traders', '2025-06-30', 'bluebath@ccp.test', '', 'balance.csv', '04222570003',
  '9876500003', 'Blue Bath Traders', '641004', 'salesman', 5600);

INSERT INTO VWPdccheque (id, Acc_No, address1, address2, Amount, BankName, Bankaddress, BranchCode, Branchname,
                         ChequeDate, ChequeNo, City, ContactPerson1, ContactPerson2, Country, CreditDays,
                         CreditLimit, CurrentDate, CustomerCode, Dealecode, DealerId, Dealername, DeleteDate,
                         Deleteflag, EmailId, Expr1, LandLine, Name, Pdc_ID, SalesPersonName, Status,
                         UpdateDate) VALUES
 (1, '300100200301', '12 Anna Salai', 'Teynampet', 10000, 'State Bank', 'Anna Nagar, Chennai', 'CHN', 'Anna Nagar',
  '2025-07-15', '100201', 'Chennai', 'Ravi Kumar', 'Priya', 'India', '30', 500000, '2025-06-30', 'C1001', 'C1001',
  '1', 'Sunrise Hardware', '', 'notdelete', 'sunrise@ccp.test', '', '04424330001', 'Sunrise Hardware', 1,
  'salesman', 'Unclear', '2025-06-30'),
 (2, '300100200302', '45 MG Road', 'Ashok Nagar', 15000, 'City Bank', 'MG Road, Bengaluru', 'CHN', 'MG Road',
  '2025-06-05', '100305', 'Bengaluru', 'Suresh Rao', '', 'India', '30', 800000, '2025-06-30', 'C1002', 'C1002',
  '2', 'Metro Tiles & Sanitary', '', 'notdelete', 'metro@ccp.test', '', '08025580002', 'Metro Tiles & Sanitary', 2,
  'salesman', 'Clear', '2025-06-30'),
 (3, '300100200302', '45 MG Road', 'Ashok Nagar', 6000, 'City Bank', 'MG Road, Bengaluru', 'CHN', 'MG Road',
  '2025-07-20', '100306', 'Bengaluru', 'Suresh Rao', '', 'India', '30', 800000, '2025-06-30', 'C1002', 'C1002',
  '2', 'Metro Tiles & Sanitary', '', 'notdelete', 'metro@ccp.test', '', '08025580002', 'Metro Tiles & Sanitary', 3,
  'salesman', 'Unclear', '2025-06-30'),
 (4, '300100200303', '7 Avinashi Road', 'Peelamedu', 5600, 'Union Bank', 'RS Puram, Coimbatore', 'CHN', 'RS Puram',
  '2025-06-12', '100410', 'Coimbatore', 'Anitha', '', 'India', '30', 300000, '2025-06-30', 'C1003', 'C1003',
  '3', 'Blue Bath Traders', '', 'notdelete', 'bluebath@ccp.test', '', '04222570003', 'Blue Bath Traders', 4,
  'salesman', 'Bounce', '2025-06-30');

INSERT INTO sales_history (PartyName, CustomerCode, Product, VoucherNo, Net, Date, SalesPersonName) VALUES
 ('Sunrise Hardware', 'C1001', 'Wash Basin WB-101', 'INV/1001', 12500.00, '2025-06-10', 'salesman'),
 ('Sunrise Hardware', 'C1001', 'Water Closet WC-220', 'INV/1002', 8400.00, '2025-04-16', 'salesman'),
 ('Metro Tiles & Sanitary', 'C1002', 'Floor Tile FT-600', 'INV/1003', 21000.00, '2025-02-20', 'salesman'),
 ('Blue Bath Traders', 'C1003', 'Shower Mixer SM-15', 'INV/1004', 5600.00, '2025-05-21', 'salesman');

INSERT INTO sales_target (SalesPersonName, CustomerCode, productcategory, TargetsetUnit, TargetsetAmt,
                          TargetAchUnit, TargetAchAmt, Date) VALUES
 ('salesman', 'C1001', 'Sanitaryware', 100, 250000, 60, 150000, '2025-04-01'),
 ('salesman', 'C1002', 'Tiles', 500, 400000, 420, 336000, '2025-05-01'),
 ('salesman', 'C1003', 'Faucets', 80, 120000, 30, 45000, '2025-06-01');

-- orderid is 'MO' / 'NO' + (1000 + id), as the sales API stand-in numbers new orders.
INSERT INTO mobile_orders (id, orderid, executivename, dealername, dealercode, productname, orderType, package,
                           package2, unitprice, quantity, discount, amount, date, status, Branchcode, remarks,
                           inserteddate) VALUES
 (1, 'MO1001', 'salesman', 'Sunrise Hardware', 'C1001', 'Wash Basin WB-101', 'Regular', 'Box of 1', '1', '', '10',
  '5', '', '2025-06-02 10:15:00', 'Order Pending', 'CHN', 'Deliver before Friday', '2025-06-02 10:15:05'),
 (2, 'MO1002', 'salesman', 'Metro Tiles & Sanitary', 'C1002', 'Floor Tile FT-600', 'Regular', 'Box of 4', '4', '',
  '50', '2', '', '2025-06-05 11:30:00', 'Invoice Generated', 'CHN', '', '2025-06-05 11:30:04'),
 (3, 'MO1003', 'salesman', 'Blue Bath Traders', 'C1003', 'Shower Mixer SM-15', 'Urgent', 'Box of 1', '1', '', '6',
  '0', '', '2025-06-12 16:45:00', 'Dispatched', 'CHN', '', '2025-06-12 16:45:02');

INSERT INTO mobile_orders_new (id, orderid, executivename, dealername, address, deliveryaddress, city, state,
                               pincode, contact, contactname, email, cst, pan, vat, custype, productname,
                               orderType, package, package2, quantity, discount, date, status, remarks,
                               Branchcode, inserteddate) VALUES
 (1, 'NO1001', 'salesman', 'Green Valley Builders', '9 Hill Road', '9 Hill Road', 'Madurai', 'Tamil Nadu',
  '625001', '9876500101', 'Karthik', 'greenvalley@ccp.test', '33ABCDE1234F1Z5', 'ABCDE1234F', '', 'Builder',
  'Water Closet WC-220', 'Regular', 'Box of 1', '1', '20', '3', '2025-06-08 09:00:00', 'Order Pending', '',
  'CHN', '2025-06-08 09:00:03'),
 (2, 'NO1002', 'salesman', 'Harbour Homes', '2 Beach Road', '2 Beach Road', 'Chennai', 'Tamil Nadu', '600001',
  '9876500102', 'Meena', 'harbour@ccp.test', '33FGHIJ5678K1Z2', 'FGHIJ5678K', '', 'Retailer',
  'Floor Tile FT-600', 'Regular', 'Box of 4', '4', '30', '0', '2025-06-15 14:20:00', 'Dispatched', '',
  'CHN', '2025-06-15 14:20:02');
