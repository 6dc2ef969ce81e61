-- The catalog database: database.DBHelper runs these statements once, when it first creates
-- the database. Each statement ends with ';' at the end of a line; '--' starts a comment.
-- Image columns hold paths relative to the assets folder.

CREATE TABLE Product_Category (
    MProd_ID INTEGER PRIMARY KEY,
    MProd_name TEXT NOT NULL,
    MProd_Img TEXT NOT NULL,
    deleteflag TEXT NOT NULL DEFAULT 'notdelete',
    MProd_priority INTEGER NOT NULL
);

-- A category without sub-categories has one row named 'No sub category'.
CREATE TABLE Product_Sub_Category (
    MProdsub_ID INTEGER PRIMARY KEY,
    MProdsub_name TEXT NOT NULL,
    MProdsub_Img TEXT NOT NULL,
    MProd_ID INTEGER NOT NULL,
    deleteflag TEXT NOT NULL DEFAULT 'notdelete',
    MProdsub_priority INTEGER NOT NULL
);

-- Highlights separates its lines with </br>. Prodvid_url and Prod_brocher are '' when the
-- product has no video or brochure.
CREATE TABLE Product_details (
    Prod_ID INTEGER PRIMARY KEY,
    Prod_Name TEXT NOT NULL,
    Prodexc_img TEXT NOT NULL,
    Prodshort_desc TEXT NOT NULL DEFAULT '',
    Prodlong_desc TEXT NOT NULL DEFAULT '',
    Highlights TEXT NOT NULL DEFAULT '',
    Prodvid_url TEXT NOT NULL DEFAULT '',
    Prod_brocher TEXT NOT NULL DEFAULT '',
    MProdsub_ID INTEGER,
    MProdsub_name TEXT NOT NULL DEFAULT '',
    MProd_ID INTEGER NOT NULL,
    Mprod_name TEXT NOT NULL
);

CREATE TABLE contact_table (
    id INTEGER PRIMARY KEY,
    country TEXT NOT NULL,
    state TEXT NOT NULL,
    city TEXT NOT NULL,
    contact_type TEXT NOT NULL,
    compny_name TEXT NOT NULL,
    address TEXT NOT NULL,
    tel TEXT NOT NULL DEFAULT '',
    mob TEXT NOT NULL DEFAULT '',
    email TEXT NOT NULL DEFAULT ''
);

CREATE TABLE industry (
    maincategory TEXT NOT NULL,
    subcategory TEXT NOT NULL,
    product TEXT NOT NULL
);

-- One part number per product name, one row per package it is sold in.
CREATE TABLE part (
    productname TEXT NOT NULL,
    package TEXT NOT NULL,
    number TEXT NOT NULL
);

CREATE TABLE Banks (
    bankname TEXT NOT NULL
);

INSERT INTO Product_Category (MProd_ID, MProd_name, MProd_Img, deleteflag, MProd_priority) VALUES
    (1, 'TILE ADHESIVES', 'images/cat_adhesives.png', 'notdelete', 1),
    (2, 'WATERPROOFING', 'images/cat_waterproofing.png', 'notdelete', 2);

INSERT INTO Product_Sub_Category (MProdsub_ID, MProdsub_name, MProdsub_Img, MProd_ID, deleteflag, MProdsub_priority) VALUES
    (1, 'FLOOR ADHESIVES', 'images/sub_floor.png', 1, 'notdelete', 1),
    (2, 'WALL ADHESIVES', 'images/sub_wall.png', 1, 'notdelete', 2),
    (3, 'GROUTS', 'images/sub_grout.png', 1, 'notdelete', 3),
    (4, 'No sub category', 'images/cat_waterproofing.png', 2, 'notdelete', 1);

INSERT INTO Product_details (Prod_ID, Prod_Name, Prodexc_img, Prodshort_desc, Prodlong_desc, Highlights, Prodvid_url, Prod_brocher, MProdsub_ID, MProdsub_name, MProd_ID, Mprod_name) VALUES
    (1, 'FLEXIBOND FLOOR', 'images/prod_red.png', 'Flexible floor tile adhesive',
     'A polymer modified cement adhesive for fixing ceramic and vitrified tiles on floors, indoors and outdoors.',
     'Fast setting</br>Water resistant</br>Indoor and outdoor use',
     'http://video.example/flexibond-floor', 'Flexibond Floor.pdf', 1, 'FLOOR ADHESIVES', 1, 'TILE ADHESIVES'),
    (2, 'STANDARD FLOOR FIX', 'images/prod_yellow.png', 'Floor tile adhesive',
     'A cement adhesive for ceramic floor tiles laid on a level screed.',
     'Easy to mix</br>Long open time', '', '', 1, 'FLOOR ADHESIVES', 1, 'TILE ADHESIVES'),
    (3, 'WALL GRIP', 'images/prod_green.png', 'Wall tile adhesive',
     'A non slip adhesive for fixing wall tiles on plaster and concrete.',
     'No slip on vertical surfaces</br>Thin bed application', '', 'wall-grip.pdf', 2, 'WALL ADHESIVES', 1, 'TILE ADHESIVES'),
    (4, 'EPOXY GROUT', 'images/prod_red.png', 'Two part epoxy grout',
     'A stain resistant epoxy grout for joints in kitchens, hospitals and swimming pools.',
     'Stain resistant</br>Chemical resistant</br>Many colours', 'http://video.example/epoxy-grout', '', 3, 'GROUTS', 1, 'TILE ADHESIVES'),
    (5, 'CEMENT GROUT', 'images/prod_yellow.png', 'Cement based grout',
     'A cement grout for joints up to 5 mm wide.',
     '', '', '', 3, 'GROUTS', 1, 'TILE ADHESIVES'),
    (6, 'ROOF SHIELD', 'images/prod_green.png', 'Elastic roof coating',
     'An elastic acrylic coating that keeps rain out of concrete roofs and terraces.',
     'Bridges hairline cracks</br>Reflects sunlight', 'http://video.example/roof-shield', 'roof-shield.pdf', 4, '', 2, 'WATERPROOFING'),
    (7, 'DAMP GUARD', 'images/prod_red.png', 'Damp proof coating',
     'A cement coating for basements and wet areas that stops damp rising through walls.',
     'Breathable</br>Paintable after drying', '', '', 4, '', 2, 'WATERPROOFING');

INSERT INTO contact_table (id, country, state, city, contact_type, compny_name, address, tel, mob, email) VALUES
    (1, 'India', 'Maharashtra', 'Mumbai', 'Head Office', 'Catalog Head Office',
     '12 Harbour Road, Fort, Mumbai 400001', '022 2200 1100', '9820000001', 'mumbai@company.example'),
    (2, 'India', 'Maharashtra', 'Pune', 'Branch Office', 'Pune Branch',
     '45 Station Road, Pune 411001', '020 2600 2200', '9820000002', 'pune@company.example'),
    (3, 'India', 'Karnataka', 'Bengaluru', 'Branch Office', 'Bengaluru Branch',
     '7 Residency Road, Bengaluru 560025', '080 2200 3300', '9820000003', 'bengaluru@company.example'),
    (4, 'India', 'Karnataka', 'Mysuru', 'Dealer', 'Mysuru Building Supplies',
     '3 Sayyaji Rao Road, Mysuru 570001', '0821 240 4400', '9820000004', 'mysuru@dealer.example'),
    (5, 'United Arab Emirates', 'Dubai', 'Dubai', 'Regional Office', 'Gulf Regional Office',
     'Office 210, Business Bay Tower, Dubai', '04 330 5500', '0501000005', 'dubai@company.example'),
    (6, 'United Arab Emirates', 'Abu Dhabi', 'Abu Dhabi', 'Dealer', 'Capital Trading',
     'Shop 4, Electra Street, Abu Dhabi', '02 640 6600', '0501000006', 'abudhabi@dealer.example');

INSERT INTO industry (maincategory, subcategory, product) VALUES
    ('AUTOMOTIVE', 'Assembly', 'Windscreen Sealant'),
    ('AUTOMOTIVE', 'Assembly', 'Panel Adhesive'),
    ('AUTOMOTIVE', 'Service', 'Gasket Maker'),
    ('CONSTRUCTION', 'Flooring', 'Floor Hardener'),
    ('CONSTRUCTION', 'Flooring', 'Tile Adhesive'),
    ('CONSTRUCTION', 'Roofing', 'Roof Coating');

INSERT INTO part (productname, package, number) VALUES
    ('FLEXIBOND FLOOR', '20 kg bag', 'P1001'),
    ('FLEXIBOND FLOOR', '5 kg bag', 'P1001'),
    ('EPOXY GROUT', '1 kg pack', 'P2001'),
    ('EPOXY GROUT', '5 kg pack', 'P2001'),
    ('ROOF SHIELD', '4 litre can', 'P3001'),
    ('ROOF SHIELD', '20 litre drum', 'P3001');

INSERT INTO Banks (bankname) VALUES
    ('State Bank'),
    ('National Commerce Bank'),
    ('City Cooperative Bank'),
    ('Harbour Bank');
